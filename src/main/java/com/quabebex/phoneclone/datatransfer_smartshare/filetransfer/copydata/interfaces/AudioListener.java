/*
 * Callback interface passing an int position through OnAudioClick to implementers.
 */
package com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.interfaces;

public interface AudioListener {
    void OnAudioClick(int pos);

}
