/*
 * Row-action callbacks, each receiving the list position of the file that was acted on.
 */
package com.example.quabebex.interfaces

interface GoogleDriveFilesRVCallBack {
    fun onFileOpen(position: Int)
    fun onFileShare(position: Int)
    fun onFileCopy(position: Int)
    fun onFileRename(position: Int)
}
