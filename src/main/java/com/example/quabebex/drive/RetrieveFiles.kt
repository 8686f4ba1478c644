/*
 * Lists, through the Google Drive API, the id and name of each file directly inside the backup
 * folder and hands the list to a callback. getAllFiles first finds the folder id with
 * getDriveFolderID, then pages through the folder's children. Both loops follow nextPageToken
 * until none comes back. Any exception from either step goes to onFilesFailed instead of
 * onFilesSuccess.
 */
package com.example.quabebex.drive

import com.example.quabebex.interfaces.GoogleDriveFilesCallBack
import com.google.api.services.drive.Drive
import com.google.api.services.drive.model.File

class RetrieveFiles(val googleDriveFilesCallBack: GoogleDriveFilesCallBack) {
    private val TAG = this.javaClass.simpleName
    fun getAllFiles(googleDriveService: Drive) {
        try {
            val result = ArrayList<File>()
            val quabeBexFolderId:String = getDriveFolderID(googleDriveService)
            // Without the backup folder the result stays empty
            if (quabeBexFolderId != "") {
                var pageToken: String? = null
                do {
                    // The "in parents" filter matches only direct children, so files in subfolders
                    // are not listed; fields limits each entry to id and name.
                    val fileList = googleDriveService.files().list()
                        .setQ("'$quabeBexFolderId' in parents")
                        .setSpaces("drive")
                        .setFields("nextPageToken, files(id, name)")
                        .setPageToken(pageToken)
                        .execute()
                    for (file in fileList.files) {
                        result.add(file)
                    }
                    pageToken = fileList.nextPageToken
                } while (pageToken != null)
            }
            googleDriveFilesCallBack.onFilesSuccess(result)
        } catch (error: Exception) {
            googleDriveFilesCallBack.onFilesFailed(error.message.toString())
        }
    }

    private fun getDriveFolderID(googleDriveService: Drive): String {
        var pageToken: String? = null
        do {
            val result = googleDriveService.files().list()
                .setQ("mimeType='application/vnd.google-apps.folder'")
                .setSpaces("drive")
                .setFields("nextPageToken, files(id, name)")
                .setPageToken(pageToken)
                .execute()
            for (file in result.files) {
                // Returns the first folder whose name equals the literal exactly; if several share
                // that name, the order the API returns them in decides which one is used.
                if ("Smart Switch Backup" == file.name) {
                    return file.id
                }
            }
            pageToken = result.nextPageToken
        } while (pageToken != null)
        return ""
    }

}
