/*
 * A foreground service that copies backup files from Google Drive into a folder on external
 * storage. On start it builds a Drive client from the last signed-in Google account and lists the
 * files through RetrieveFiles on an IO coroutine into mArrayList. Back on the main thread it
 * either starts the first download or reports that nothing was found. Downloads run one after
 * another: each completion or failure starts the entry at index counter and then increments it, so
 * counter and failedDownloads are shared by those coroutines. Progress and the final result go out
 * over EventBus, and the notification built in onCreate is updated after each finished file.
 */
package com.example.quabebex.services

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Environment
import android.os.IBinder
import android.util.Log
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import com.example.quabebex.R
import com.example.quabebex.drive.RetrieveFiles
import com.example.quabebex.interfaces.GoogleDriveFilesCallBack
import com.example.quabebex.interfaces.UploadingCompleteListener
import com.example.quabebex.interfaces.UploadingListener
import com.example.quabebex.utils.Constants
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.api.client.extensions.android.http.AndroidHttp
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.googleapis.media.MediaHttpDownloader
import com.google.api.client.googleapis.media.MediaHttpDownloaderProgressListener
import com.google.api.client.http.HttpRequestInitializer
import com.google.api.client.json.jackson2.JacksonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.DriveScopes
import com.google.api.services.drive.model.File

import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus

class RestoreBackupDataService : Service() {
    internal lateinit var googleDriveService: Drive
    private lateinit var mBuilder: NotificationCompat.Builder
    private lateinit var manager: NotificationManager
    private lateinit var remoteViews: RemoteViews
    val TAG = javaClass.simpleName
    val CHANNEL_ID = "Notification"
    val notificationId = 1
    /**
     * Filled by the RetrieveFiles callback; list order is the download order.
     */
    internal var mArrayList = ArrayList<File>()
    /**
     * Index of the next file to download, which is also the number of files started so far. It
     * starts at 1 because onStartCommand downloads index 0 directly.
     */
    internal var counter = 1
    /**
     * Incremented in the download catch block and read by killService to build the final message.
     */
    internal var failedDownloads = 0
    private val FOLDER_MIME_TYPE = "application/vnd.google-apps.folder"

    override fun onCreate() {
        super.onCreate()
        // Runs before onStartCommand, so the foreground notification exists and remoteViews,
        // mBuilder and manager are set before any update uses them.
        showNotification()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // getDriveService returns null when no account is signed in, and the !! then throws here.
        googleDriveService = getDriveService()!!

        CoroutineScope(IO).launch {
            val retrieveFiles = RetrieveFiles(object : GoogleDriveFilesCallBack {
                override fun onFilesSuccess(files: ArrayList<File>) {
                    mArrayList.addAll(files)
                }

                override fun onFilesFailed(error: String) {
                }
            })
            // The size check below reads mArrayList only after getAllFiles returns.
            retrieveFiles.getAllFiles(googleDriveService)
            withContext(Main) {
                if (mArrayList.size > 0) {
                    EventBus.getDefault()
                        .post(UploadingListener(mArrayList.size, counter, 0, 100))
                    downloadFile(mArrayList[0])
                } else {
                    // killService posts its own completion event first, and the "No Backup Found"
                    // event follows it.
                    killService()
                    EventBus.getDefault()
                        .post(UploadingCompleteListener("No Backup Found"))
                }
            }
        }
        // With START_STICKY the system may recreate the service and call this again with a null
        // intent; the intent is never read here.
        return START_STICKY
    }

    internal fun downloadFile(model: File) {
        CoroutineScope(IO).launch {
            try {
                val root = Environment.getExternalStorageDirectory()
                val folder = java.io.File(root, "/Smart Switch Backup")
                if (!folder.exists()) {
                    folder.mkdirs()
                }
                // A name such as "../x" resolves outside the folder and is rejected below. The
                // separator appended to folderPath stops a sibling such as "Smart Switch Backup2"
                // from passing the prefix test.
                val file = java.io.File(folder, "/${model.name}")
                val folderPath = folder.canonicalPath + java.io.File.separator
                if (!file.canonicalPath.startsWith(folderPath)) {
                    throw IOException("File name resolves outside the backup folder: ${model.name}")
                }
                val outputStream: OutputStream = FileOutputStream(file)

                // Kotlin index syntax for files().get(id), which builds the request for that file
                // id.
                val request = googleDriveService.files()[model.id]

                val downloader = request.mediaHttpDownloader
                // With direct download off, the downloader fetches the media in ranged chunks.
                downloader.isDirectDownloadEnabled = false
                // Each request fetches a chunk of the largest size the downloader allows, 32 MiB.
                downloader.chunkSize = MediaHttpDownloader.MAXIMUM_CHUNK_SIZE
                // This listener starts the next file on MEDIA_COMPLETE, which keeps the chain
                // going.
                downloader.progressListener = ProgressListenerForDownloadingFiles(model.name)

                // use closes the stream even if the download throws. The next file's coroutine is
                // launched from inside this call, through the listener, before this stream closes.
                outputStream.use { request.executeMediaAndDownloadTo(it) }

            } catch (e: Exception) {
                // Skip the failed file and continue with the next one; the end of the restore
                // counts it as not restored.
                failedDownloads++
                if (counter < mArrayList.size) {
                    // Same chaining as the listener's success path, but the notification is not
                    // advanced for a failed file.
                    downloadFile(mArrayList[counter++])
                } else {
                    killService()
                }
                Log.e(TAG, "downloadFile: Exception: " + e)
            }
        }
    }

    inner class ProgressListenerForDownloadingFiles(private val fileName: String) : MediaHttpDownloaderProgressListener {
        override fun progressChanged(downloader: MediaHttpDownloader?) {
            when (downloader?.downloadState) {
                MediaHttpDownloader.DownloadState.NOT_STARTED -> Log.e(
                    TAG,
                    "progressChanged: Not started"
                )
                // Fires once the whole file has been written, which is the only point where a
                // successful download moves the chain forward.
                MediaHttpDownloader.DownloadState.MEDIA_COMPLETE -> {
                    Log.e(TAG, "progressChanged: Complete")
                    updateNotification()
                    if (counter < mArrayList.size) {
                        downloadFile(mArrayList[counter++])
                    } else {
                        killService()
                    }
                }
                else -> {
                }
            }
        }
    }

    private fun updateNotification() {
        // counter has not been incremented yet, so it equals the number of files finished or
        // skipped. For example, with 4 files the first completion gives 1/4 = 25 %, and the last
        // gives 4/4 = 100 %.
        val completeProgress = (counter.toDouble() / mArrayList.size.toDouble()) * 100
        remoteViews.setTextViewText(R.id.tv_notification_files_send, counter.toString() + " of " + mArrayList.size.toString() + " files")
        remoteViews.setProgressBar(R.id.progressBar_notification,mArrayList.size, counter, false)
        remoteViews.setTextViewText(R.id.tv_notification_currentData, completeProgress.toInt().toString() + " %")
        manager.notify(notificationId, mBuilder.build())
        // Carries the same counts as the notification to any EventBus subscriber.
        EventBus.getDefault()
            .post(UploadingListener(mArrayList.size, counter, counter, mArrayList.size))
    }

    private fun getDriveService(): Drive? {
        val googleSignInAccount = GoogleSignIn.getLastSignedInAccount(this)
        if (googleSignInAccount != null) {
            // The DRIVE_FILE scope limits the client to files the app created or opened.
            val credential = GoogleAccountCredential.usingOAuth2(
                this,
                listOf(DriveScopes.DRIVE_FILE)
            )
            credential.selectedAccount = googleSignInAccount.account!!
            // The root URL comes from Constants rather than the library default.
            return Drive.Builder(
                AndroidHttp.newCompatibleTransport(),
                JacksonFactory.getDefaultInstance(),
                setHttpTimeout(credential)
            ).setApplicationName(getString(R.string.app_name)).setRootUrl(Constants.driveRootUrl).build()
        }
        return null
    }

    /**
     * The credential initializes each request first, adding authorization, and the timeouts are
     * then set on top; 3 * 60000 ms is 180000 ms.
     */
    private fun setHttpTimeout(requestInitializer: HttpRequestInitializer): HttpRequestInitializer {
        return HttpRequestInitializer { httpRequest ->
            requestInitializer.initialize(httpRequest)
            httpRequest.connectTimeout = 3 * 60000  // 3 minutes connect timeout
            httpRequest.readTimeout = 3 * 60000  // 3 minutes read timeout
        }
    }

    internal fun killService() {
        // For example, 2 failures out of 5 files gives "2 of 5 files not restored".
        EventBus.getDefault()
            .post(UploadingCompleteListener(if (failedDownloads == 0) "Backup restored successfully"
                else "$failedDownloads of ${mArrayList.size} files not restored"))
        // true also removes the ongoing notification.
        stopForeground(true)
        stopSelf()
    }

    @SuppressLint("NewApi")
    private fun showNotification() {
        remoteViews =
            RemoteViews(packageName, R.layout.notification_layout)
        remoteViews.setTextViewText(R.id.tv_top, "Restoring your Backup")
        mBuilder =
            NotificationCompat.Builder(this, CHANNEL_ID)
        manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // From Android O, a notification needs a registered channel, so the channel is created
        // before startForeground. Older versions use the big content view instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mBuilder.setCustomContentView(remoteViews).setSmallIcon(R.drawable.app_icon)
                .setSilent(false).setOngoing(true).priority = NotificationCompat.PRIORITY_DEFAULT
            val channel = NotificationChannel(
                CHANNEL_ID, "Channel Name",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            manager.createNotificationChannel(channel)
            startForeground(notificationId, mBuilder.build())
        } else {
            mBuilder.setCustomBigContentView(remoteViews).setSmallIcon(R.drawable.app_icon)
                .setSilent(false).setOngoing(true).priority = NotificationCompat.PRIORITY_DEFAULT
            startForeground(notificationId, mBuilder.build())
        }
        manager.notify(notificationId, mBuilder.build())
    }
}
