/*
 * Callback for a row's connect click, giving the clicked view and the row index.
 */
package com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.wt;

import android.view.View;

public interface SinglePeerListener {
    void onPeerClick(View v,int index);
}
