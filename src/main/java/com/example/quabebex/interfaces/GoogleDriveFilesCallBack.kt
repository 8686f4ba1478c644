/*
 * Callback contract that returns either a list of Drive File objects or an error message.
 */
package com.example.quabebex.interfaces

import com.google.api.services.drive.model.File

interface GoogleDriveFilesCallBack {
    fun onFilesSuccess(files: ArrayList<File>)
    fun onFilesFailed(error: String)
}
