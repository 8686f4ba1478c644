/*
 * Backs up user-selected items to Google Drive from a started foreground service. On start it
 * makes sure a backup folder exists on Drive. It then walks Constants.listToSend to collect
 * selected files, app APKs and a contacts vCard into pathList, and uploads them one at a time.
 * Each upload runs on its own IO coroutine as a chunked resumable upload, whose progress listener
 * refreshes the ongoing notification, posts EventBus progress events and, on completion, advances
 * counter and starts the next file. counter is the shared cursor into pathList; when it reaches
 * pathList.size a completion event is posted and the service stops itself.
 */
package com.example.quabebex.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.res.AssetFileDescriptor
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.provider.ContactsContract
import android.util.Log
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import com.example.quabebex.R
import com.example.quabebex.interfaces.UploadingCompleteListener
import com.example.quabebex.interfaces.UploadingListener
import com.example.quabebex.model.DataRecoveryModel
import com.example.quabebex.utils.Constants
import com.example.quabebex.utils.Utils
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.api.client.extensions.android.http.AndroidHttp
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.googleapis.media.MediaHttpUploader
import com.google.api.client.googleapis.media.MediaHttpUploader.UploadState
import com.google.api.client.googleapis.media.MediaHttpUploaderProgressListener
import com.google.api.client.http.FileContent
import com.google.api.client.json.jackson2.JacksonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.DriveScopes
import com.google.api.services.drive.model.File
import com.google.api.services.drive.model.FileList

import java.io.FileInputStream
import java.io.FileOutputStream

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus

class BackupDataService : Service() {

    private val TAG = javaClass.simpleName
    /**
     * Built once in showNotification and rebuilt on every progress update, so the custom
     * RemoteViews changes reach the visible notification.
     */
    private lateinit var mBuilder: NotificationCompat.Builder
    val CHANNEL_ID = "Notification"
    val notificationId = 1
    private lateinit var manager: NotificationManager
    private lateinit var remoteViews: RemoteViews
    /**
     * Drive's MIME type for folders, used both to create the backup folder and to filter list
     * queries down to folders.
     */
    private val FOLDER_MIME_TYPE = "application/vnd.google-apps.folder"
    private lateinit var googleDriveService: Drive
    /**
     * Filled once per start in onStartCommand, and by getVCF, before the first upload; its order
     * is the upload order.
     */
    var pathList = ArrayList<DataRecoveryModel>()

    /**
     * Index of the file being uploaded. It is read by the progress listener and
     * updateNotification, and moved forward only on completion or failure of the current file.
     */
    var counter = 0
    /**
     * Counted in the upload catch block and reported in the final completion message.
     */
    var failedUploads = 0

    override fun onCreate() {
        super.onCreate()
        // Runs before onStartCommand, so the service is already in the foreground before any
        // network or file work starts.
        showNotification()
    }


    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Requires a signed-in Google account; without one getDriveService returns null and this
        // assertion throws before any coroutine starts.
        googleDriveService = getDriveService()!!
        CoroutineScope(Dispatchers.IO).launch {
            // Folder existence is checked first because uploadFile later looks the folder up by
            // name and needs its id as the parent.
            if (!isFolderExistAlready())
                try {
                    val gFile = File()
                    gFile.setName("Smart Switch Backup").mimeType = FOLDER_MIME_TYPE
                    googleDriveService.files().create(gFile).setFields("id").execute()
                } catch(_: Exception) {
                    // Without the backup folder no file can go up, so the backup ends here, failed.
                    EventBus.getDefault().post(UploadingCompleteListener("Backup failed"))
                    killService()
                    return@launch
                }
            for (i in Constants.listToSend.indices) {
                if (Constants.listToSend[i].isSelected) {
                    Log.e(TAG, "onStartCommand: ${Constants.listToSend[i].name}")
                    // Contacts are not picked as files: a single vCard of all contacts is built
                    // and added to pathList instead.
                    if (Constants.listToSend[i].name == "Contacts"){
                        getVCF()
                    } else {
                        for (k in Constants.listToSend[i].arrayList.indices) {
                            if (Constants.listToSend[i].arrayList[k].isSelected) {
                                // For apps the stored filePath is passed to getApplicationInfo as
                                // a package name; the upload name is the app's label plus ".apk".
                                if (Constants.listToSend[i].name == "Apps"){
                                    var name = "${
                                        Utils.getNameOfApp(
                                            this@BackupDataService,
                                            Constants.listToSend[i].arrayList[k].filePath
                                        )
                                    }.apk"
                                    // sourceDir is the installed APK on the device, so the APK
                                    // itself is what gets uploaded.
                                    val path = java.io.File(packageManager.getApplicationInfo(Constants.listToSend[i].arrayList[k].filePath,
                                        0).sourceDir).path

                                    pathList.add(
                                        DataRecoveryModel(
                                            name,
                                            path,
                                            false
                                        )
                                    )
                                }else{
                                    // Ordinary files keep their on-disk file name as the name on
                                    // Drive.
                                    pathList.add(DataRecoveryModel(
                                        java.io.File(Constants.listToSend[i].arrayList[k].filePath).name,
                                        Constants.listToSend[i].arrayList[k].filePath,
                                        false
                                    ))
                                }
                            }
                        }
                    }
                }
            }
            // Only the first upload is started here; each later one is chained from the progress
            // listener or the failure path in uploadFile.
            withContext(Dispatchers.Main) {
                if (pathList.isNotEmpty()) {
                    // The initial event shows file 1 of pathList.size at 0 of 100 before any bytes
                    // are known.
                    EventBus.getDefault()
                        .post(UploadingListener(pathList.size, counter + 1, 0, 100))
                    uploadFile(pathList[counter])
                }
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY
    }

    private fun getDriveService(): Drive? {
        // Builds a Drive client scoped to DRIVE_FILE for the last signed-in account, pointed at
        // Constants.driveRootUrl; returns null when no account is signed in.
        GoogleSignIn.getLastSignedInAccount(this)?.let { googleAccount ->
            val credential = GoogleAccountCredential.usingOAuth2(
                this, listOf(DriveScopes.DRIVE_FILE)
            )
            credential.selectedAccount = googleAccount.account!!
            return Drive.Builder(
                AndroidHttp.newCompatibleTransport(),
                JacksonFactory.getDefaultInstance(),
                credential
            )
                .setApplicationName(getString(R.string.app_name))
                .setRootUrl(Constants.driveRootUrl)
                .build()
        }
        return null
    }

    fun uploadFile(fileData: DataRecoveryModel) {
        Log.e(TAG, "uploadFile: $fileData")
        val localFile: java.io.File = java.io.File(fileData.path)
        val mediaContent = FileContent("*/*", localFile)

        // The coroutine is launched and uploadFile returns at once, so a call made from inside the
        // listener does not wait for the next upload.
        CoroutineScope(Dispatchers.IO).launch {
            var rootFolder: File? = null
            // Lists every folder visible to the client and keeps the last one whose name matches;
            // if none matches, rootFolder!! throws and the file is counted as failed.
            val query = "mimeType = '" + FOLDER_MIME_TYPE + "'"
            try {
                val result = googleDriveService.files().list().setQ(query).execute()
                for (i in 0 until result.files.size) {
                    if (result.files[i].get("name") == "Smart Switch Backup")
                        rootFolder = result.files[i]
                }
                val gFile: File = File().setParents(listOf(rootFolder!!.id)).setMimeType("*/*")
                    .setName(fileData.name)

                val request: Drive.Files.Create = googleDriveService.files().create(gFile, mediaContent)
                val uploader: MediaHttpUploader = request.mediaHttpUploader
                // Disabling direct upload makes the request a resumable upload sent in chunks of
                // the library's minimum size, so progressChanged fires after each chunk rather
                // than only once.
                uploader.isDirectUploadEnabled = false
                uploader.chunkSize = MediaHttpUploader.MINIMUM_CHUNK_SIZE
                uploader.progressListener = ProgressListener(localFile.name)
                // The progress listener is called from within execute, so the completion step of
                // this file, including starting the next one, runs before execute returns.
                request.execute()
            } catch (e: Exception) {
                Log.e(TAG, "uploadFile Exception: $e")
                // A file that fails never reaches MEDIA_COMPLETE, so it is counted, skipped here and
                // the chain goes on with the next one. After the last file counter already equals
                // pathList.size (the index past the end is what threw), and nothing more starts.
                if (counter < pathList.size) {
                    failedUploads++
                    if (++counter < pathList.size) uploadFile(pathList[counter])
                }
            }
            // This runs after every upload attempt, and only after the final chained upload is
            // counter equal to pathList.size, so completion is posted and the service stopped
            // exactly once at the end. It counts the files that failed.
            if (counter == pathList.size) {
                EventBus.getDefault().post(UploadingCompleteListener(if (failedUploads == 0) "Backup created"
                    else "$failedUploads of ${pathList.size} files not backed up"))
                killService()
            }
        }
    }

    private fun updateNotification(currentBytes: Long) {
        // Example: counter 2 of 5 files with 524288 bytes sent prints "3 of 5 files" and passes
        // 512 to convertIntoDataSize; the bar's max and progress are the byte counts cut to Int.
        val length = java.io.File(pathList[counter].path).length()
        remoteViews.setTextViewText(
            R.id.tv_notification_files_send,
            (counter + 1).toString() + " of " + pathList.size + " files"
        )
        remoteViews.setTextViewText(
            R.id.tv_notification_currentData, Utils.convertIntoDataSize(
                currentBytes / 1024
            ) + " / " + Utils.convertIntoDataSize(length / 1024)
        )
        remoteViews.setProgressBar(
            R.id.progressBar_notification,
            length.toInt(),
            currentBytes.toInt(),
            false
        )
        manager.notify(notificationId, mBuilder.build())
    }

    inner class ProgressListener(private val fileName: String) : MediaHttpUploaderProgressListener {
        override fun progressChanged(uploader: MediaHttpUploader?) {
            Log.e(TAG, "progressChanged: ")
            if (uploader != null) {
                when (uploader.uploadState) {
                    UploadState.INITIATION_STARTED -> Log.e(TAG, "Initiation Started")
                    UploadState.INITIATION_COMPLETE -> Log.e(TAG, "Initiation Completed")
                    UploadState.MEDIA_IN_PROGRESS -> {
                        val progress = uploader.progress
                        updateNotification(uploader.numBytesUploaded)
                        // Same total as the notification, sent with the byte count so listeners
                        // can draw their own progress.
                        val length = java.io.File(pathList[counter].path).length()
                        EventBus.getDefault()
                            .post(
                                UploadingListener(
                                    pathList.size, counter + 1,
                                    uploader.numBytesUploaded.toInt(), length.toInt()
                                )
                            )
                        Log.e(TAG, "Uploading: $fileName - ${progress * 100}%")
                    }
                    UploadState.MEDIA_COMPLETE -> {
                        Log.e(TAG, "Upload Completed!")
                        // Continue with the next file in the list
                        counter += 1
                        uploadFile(pathList[counter])
                    }
                    UploadState.NOT_STARTED -> Log.e(TAG, "Upload Not Started!")
                }
            }
        }
    }

    private fun killService() {
        // Removes the ongoing notification along with leaving the foreground state, then stops the
        // service.
        stopForeground(true)
        stopSelf()
    }

    /**
     * Pages through all folders in the user's drive space, requesting only id and name, until a
     * folder with the backup name is found. Any exception ends the search with false, which makes
     * onStartCommand try to create the folder.
     */
    private fun isFolderExistAlready(): Boolean {
        var pageToken: String? = null
        try {
            do {
                val result: FileList = googleDriveService.files().list()
                    .setQ("mimeType='${FOLDER_MIME_TYPE}'")
                    .setSpaces("drive")
                    .setFields("nextPageToken, files(id, name)")
                    .setPageToken(pageToken)
                    .execute()
                Log.e(TAG, "detectIfFolderExists: ${result.files.size}")
                for (file in result.files) {
                    Log.e(TAG, "Found file: %s (%s)\n " + file.name + ", " + file.id + " ")
                    if ("Smart Switch Backup" == file.name) {
                        Log.e(TAG, "Folder Found: ")
                        return true
                    }
                }
                // A null token means the last page has been read.
                pageToken = result.nextPageToken
            } while (pageToken != null)
        } catch (e: java.lang.Exception) { }
        return false
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    fun getVCF() {
        val cursor = contentResolver.query(
            ContactsContract.Contacts.CONTENT_URI, null, null, null, null
        )!!
        // The file lives in the app's cache directory and is later uploaded as Contacts.vcf like
        // any other path.
        val vcfPath = cacheDir.toString() + java.io.File.separator + "Contacts.vcf"
        // Each backup writes the file afresh, one vCard per contact row. The cursor advances past
        // a row whose vCard fails too, so the later contacts are still written.
        java.io.File(vcfPath).delete()
        cursor.moveToFirst()
        val count: Int = cursor.getCount()
        var idx = 0
        while (idx < count) {
            // The lookup key identifies the contact, and CONTENT_VCARD_URI with that key yields
            // its vCard text.
            val lookupKey: String =
                cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.LOOKUP_KEY))
            val lookupUri: Uri =
                Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_VCARD_URI, lookupKey)
            try {
                val fd: AssetFileDescriptor = contentResolver.openAssetFileDescriptor(lookupUri, "r")!!
                val fis: FileInputStream = fd.createInputStream()
                // The whole vCard is read to its end, whatever length the descriptor declares, and
                // closing the stream releases the descriptor.
                val bytes = fis.use { it.readBytes() }
                val vCard = String(bytes)

                // Opening in append mode adds each contact's vCard after the previous ones, so the
                // file holds one vCard per contact row in cursor order.
                FileOutputStream(vcfPath, true).use { it.write(vCard.toByteArray()) }
                Log.d("Vcard", vCard)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            cursor.moveToNext()
            idx++
        }
        // Added after the file is fully written, at the position Contacts holds in listToSend
        // among the other categories.
        pathList.add(DataRecoveryModel( "Contacts.vcf",vcfPath, false))
    }

    private fun showNotification() {
        remoteViews = RemoteViews(packageName, R.layout.notification_layout)
        mBuilder = NotificationCompat.Builder(this, CHANNEL_ID)
        manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // From Android O a notification channel must exist before the notification is posted, so
        // the channel is created before startForeground; older versions set the layout as the big
        // content view instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mBuilder.setCustomContentView(remoteViews)
                .setSmallIcon(R.drawable.app_icon)
                .setSilent(false)
                .setOngoing(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val notificationChannel =
                NotificationChannel(CHANNEL_ID, "Channel Name", importance)
            manager.createNotificationChannel(notificationChannel)
            startForeground(notificationId, mBuilder.build())
        } else {
            mBuilder.setCustomBigContentView(remoteViews)
                .setSmallIcon(R.drawable.app_icon)
                .setSilent(false)
                .setOngoing(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            startForeground(notificationId, mBuilder.build())
        }
        // Posts the same notification again under the foreground id, showing the layout before any
        // progress arrives.
        manager.notify(notificationId, mBuilder.build())
    }
}
