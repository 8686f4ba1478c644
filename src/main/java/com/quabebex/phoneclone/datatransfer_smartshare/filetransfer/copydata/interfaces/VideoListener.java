/*
 * Callback interface passing an int position through OnVideoClick to implementers.
 */
package com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.interfaces;

public interface VideoListener {
    void OnVideoClick(int pos);
}
