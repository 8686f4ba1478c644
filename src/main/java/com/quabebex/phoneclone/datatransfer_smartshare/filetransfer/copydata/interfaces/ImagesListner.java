/*
 * Callback interface passing an int position through OnImageClick to implementers.
 */
package com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.interfaces;

public interface ImagesListner {
    void OnImageClick(int pos);
}
