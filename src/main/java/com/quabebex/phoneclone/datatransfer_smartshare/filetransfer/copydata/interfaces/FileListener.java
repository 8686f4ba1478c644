/*
 * Callback interface passing an int position through OnFileClick to implementers.
 */
package com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.interfaces;

public interface FileListener {
    void OnFileClick(int pos);
}
