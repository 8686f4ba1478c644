/*
 * Callback interface passing an int position through OnMiscClick to implementers.
 */
package com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.interfaces;

public interface MiscListener {
    void OnMiscClick(int pos);
}
