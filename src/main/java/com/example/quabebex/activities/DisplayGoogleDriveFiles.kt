/*
 * Lists the files inside one named Google Drive folder in a two-column grid and lets the user
 * open, rename, copy a link to, or share each one. onCreate builds a Drive client from the last
 * signed-in Google account. On an IO coroutine it then finds the folder id and pages through the
 * folder's children into mArrayList, the same list the adapter shows, before refreshing the grid
 * on Main. Item actions arrive through GoogleDriveFilesRVCallBack with a list position, and each
 * action uses that position to index mArrayList. Opening a file downloads it into the cache
 * directory, and a progress listener starts a viewer once the media completes.
 */
package com.example.quabebex.activities

import android.app.Dialog
import android.app.ProgressDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager

import cc.cloudist.acplibrary.ACProgressConstant
import cc.cloudist.acplibrary.ACProgressFlower

import com.example.quabebex.R
import com.example.quabebex.adapters.DisplayGoogleDriveFilesAdapter
import com.example.quabebex.ads.newAds.AdsManager
import com.example.quabebex.ads.newAds.appOpenPkg.AdModel
import com.example.quabebex.databinding.ActivityDisplayGoogleDriveFilesBinding
import com.example.quabebex.databinding.DialogRenameBinding
import com.example.quabebex.interfaces.GoogleDriveFilesRVCallBack
import com.example.quabebex.utils.Constants
import com.example.quabebex.utils.Utils
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.api.client.extensions.android.http.AndroidHttp
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.googleapis.media.MediaHttpDownloader
import com.google.api.client.googleapis.media.MediaHttpDownloader.DownloadState
import com.google.api.client.googleapis.media.MediaHttpDownloaderProgressListener
import com.google.api.client.http.HttpRequestInitializer
import com.google.api.client.json.jackson2.JacksonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.DriveScopes
import com.google.api.services.drive.model.File

import java.io.FileOutputStream
import java.io.OutputStream

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DisplayGoogleDriveFiles : AppCompatActivity(), GoogleDriveFilesRVCallBack {

    val TAG = this.javaClass.simpleName
    lateinit var adapter: DisplayGoogleDriveFilesAdapter
    lateinit var binding: ActivityDisplayGoogleDriveFilesBinding
    lateinit var acpDialog: ACProgressFlower
    /**
     * Drive gives folders this MIME type, and getDriveFolderID filters on it so that only folders
     * are scanned for the backup name.
     */
    private val FOLDER_MIME_TYPE = "application/vnd.google-apps.folder"
    /**
     * Assigned once in onCreate before any request is made, and every Drive call in this class
     * goes through it.
     */
    lateinit var googleDriveService: Drive
    /**
     * Created anew on each download. openDownloadedFile dismisses it, so downloadFile assigns it
     * before either of its branches can reach that call.
     */
    private lateinit var progressDialog: ProgressDialog
    /**
     * The adapter's backing list, passed as the same instance. retrieveFiles appends to it and a
     * rename edits an entry in place, and each change is followed by a notify call so the grid
     * shows it.
     */
    var mArrayList = ArrayList<File>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utils.changeLanguage(this, Constants.languageCode)
        binding = ActivityDisplayGoogleDriveFilesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Requires a signed-in account: getDriveService returns null otherwise, and the assertion
        // then throws.
        googleDriveService = getDriveService()!!
        // The adapter must exist before the coroutine's Main block calls notifyDataSetChanged, and
        // the dialog shown next is dismissed there on both the success and failure paths.
        initRV()
        showDialog()

        // Drive calls block on the network, so listing runs on IO and only the adapter refresh and
        // view changes go back to Main. A failed request ends the listing with a message.
        CoroutineScope(Dispatchers.IO).launch {
            val failed = try {
                retrieveFiles()
                false
            } catch (e: Exception) {
                Log.e(TAG, "retrieveFiles: Exception: $e")
                true
            }
            withContext(Dispatchers.Main) {
                acpDialog.dismiss()
                adapter.notifyDataSetChanged()
                if (failed) {
                    Utils.showToast(this@DisplayGoogleDriveFiles, "Your backup could not be listed")
                } else if (mArrayList.size == 0) {
                    binding.tvNoFiles.visibility = View.VISIBLE
                } else {
                    if (Constants.isSubscribed) {
                        binding.bannerLayout.visibility = View.GONE
                    } else {
                        AdsManager.instance
                            .loadBannerAd(binding.bannerLayout, this@DisplayGoogleDriveFiles)
                    }
                }
            }
        }
    }

    /**
     * Gives the adapter this activity as its callback, so item actions land in the interface
     * methods below.
     */
    private fun initRV() {
        adapter = DisplayGoogleDriveFilesAdapter(this, mArrayList, this)
        binding.rv.layoutManager = GridLayoutManager(this, 2)
        binding.rv.adapter = adapter
    }

    private fun showDialog() {
        acpDialog = ACProgressFlower.Builder(this@DisplayGoogleDriveFiles)
            .direction(ACProgressConstant.DIRECT_CLOCKWISE).themeColor(Color.WHITE)
            .text(getString(R.string.please_wait))
            .build()
        acpDialog.show()
    }

    /**
     * Blocks on each page, so it runs on IO. It resolves the backup folder id first, then requests
     * that folder's direct children page by page and appends each one to mArrayList. The loop ends
     * when a page carries no nextPageToken. When no folder matches, nothing is requested and the
     * list stays empty, which onCreate shows as the no-files message.
     */
    private fun retrieveFiles() {
        var pageToken: String? = null
        val driveFolderID = getDriveFolderID()
        if (driveFolderID != "") {
            do {
                // Only id and name are requested, so other fields such as mimeType stay unset on
                // the listed File objects. That is why downloadFile takes the extension from the
                // name.
                val result = googleDriveService.files().list()
                    .setQ("'$driveFolderID' in parents")
                    .setSpaces("drive")
                    .setFields("nextPageToken, files(id, name)")
                    .setPageToken(pageToken)
                    .execute()

                Log.e(TAG, "detectIfFolderExists: " + result.files.size)
                for (file in result.files) {
                    Log.e(
                        TAG,
                        "Found file: %s (%s)\n " + file.name + ", " + file.id + " "
                    )
                    mArrayList.add(file)
                }
                pageToken = result.nextPageToken
            } while (pageToken != null)
        }
    }

    /**
     * @return the id of the backup folder, or an empty string if it isn't found
     */
    private fun getDriveFolderID(): String {
        var pageToken: String? = null
        do {
            // A failed page request throws to the caller, which reports the listing as failed.
            val result = googleDriveService.files().list()
                .setQ("mimeType='$FOLDER_MIME_TYPE'")
                .setSpaces("drive")
                .setFields("nextPageToken, files(id, name)")
                .setPageToken(pageToken)
                .execute()

            Log.e(TAG, "detectIfFolderExists: " + result.files.size)
            for (file in result.files) {
                Log.e(
                    TAG,
                    "Found file: %s (%s)\n " + file.name + ", " + file.id + " "
                )
                // The match is exact and case-sensitive. The first folder with that name, in
                // listing order, is used, and no further pages are fetched.
                if ("Smart Switch Backup" == file.name) return file.id
            }
            pageToken = result.nextPageToken
        } while (pageToken != null)
        return ""
    }

    private fun renameFile(position: Int) {
        CoroutineScope(Dispatchers.IO).launch {
            val fileID = mArrayList[position].id
            val file: File = googleDriveService.files().get(fileID).execute()
            file.name = "nameeeeeeeeeeee"
            file.mimeType = "*/*"
            java.io.File("nameeeeeeeeeeee")
        }
    }

    //region Interface
    override fun onFileOpen(position: Int) {
        downloadFile(position)
    }

    override fun onFileRename(position: Int) {
        // The item and its position are captured when the dialog opens, and the rename later
        // writes back to that same position.
        val gDriveFile = mArrayList[position]
        val binding = DialogRenameBinding.inflate(layoutInflater)
        val dialog = Dialog(this)
        dialog.setContentView(binding.root)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // A tap outside leaves the dialog open, while the back key still cancels it.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(true)
        dialog.show()
        // The current name is preset and fully selected on focus, so typing replaces it. The
        // keyboard is then forced open.
        binding.etRename.setText(gDriveFile.name)
        binding.etRename.setSelectAllOnFocus(true)
        binding.etRename.requestFocus()
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
        binding.btnCancel.setOnClickListener {
            dialog.dismiss()
        }
        binding.btnRename.setOnClickListener {
            // The rename runs asynchronously, so the dialog closes without waiting for its result.
            startRenamingFile(position, gDriveFile, binding.etRename.text.toString())
            dialog.dismiss()
        }
    }

    override fun onFileCopy(position: Int) {
        // The link is built from the file id alone, so no extra Drive request is needed.
        val link = "https://drive.google.com/file/d/" + mArrayList[position].id
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("label", link)
        clipboard.setPrimaryClip(clip)
        Utils.showToast(this, "Copied")
    }

    override fun onFileShare(position: Int) {
        val link = "https://drive.google.com/file/d/" + mArrayList[position].id
        val shareIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, link)
        }
        // The chooser asks the user for a target app on each share.
        startActivity(Intent.createChooser(shareIntent, "Choose App"))
    }

    private fun startRenamingFile(position: Int, gDriveFile: File, newTitle: String) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // The current metadata supplies the parents that are sent along with the new name.
                val originalFile = googleDriveService.files().get(gDriveFile.id).execute()

                // Create a new File object with the updated name only when renaming
                val renamedFile = File().apply {
                    name = newTitle
                    parents = originalFile.parents
                }
                googleDriveService.files().update(gDriveFile.id, renamedFile).execute()
            } catch (e: Exception) {
                // Drive keeps the old name, and so does the list.
                withContext(Dispatchers.Main) {
                    Utils.showToast(this@DisplayGoogleDriveFiles, "File not renamed")
                }
                return@launch
            }
            // This runs only once the rename reached Drive.
            withContext(Dispatchers.Main) {
                // Updating the local entry avoids relisting the folder, and notifyItemChanged
                // redraws only that cell.
                mArrayList[position].name = newTitle
                adapter.notifyItemChanged(position)
                Utils.showToast(this@DisplayGoogleDriveFiles, "File renamed successfully")
            }
        }
    }
    //endregion Interface

    //region Download
    /**
     * To authorize or get credentials and create Driver service
     * @return Drive service
     */
    private fun getDriveService(): Drive? {
        // Uses the cached sign-in without starting any sign-in UI, so a signed-out user yields
        // null.
        val googleAccount = GoogleSignIn.getLastSignedInAccount(this@DisplayGoogleDriveFiles)
        if (googleAccount != null) {
            // The DRIVE_FILE scope limits access to files that this app created or opened.
            val credential: GoogleAccountCredential = GoogleAccountCredential.usingOAuth2(
                this@DisplayGoogleDriveFiles,
                listOf(DriveScopes.DRIVE_FILE)
            ).setSelectedAccount(googleAccount.account!!)
            // Requests go through the initializer from setHttpTimeout, and the root URL comes from
            // Constants.
            return Drive.Builder(
                AndroidHttp.newCompatibleTransport(),
                JacksonFactory.getDefaultInstance(),
                setHttpTimeout(credential)
            )
                .setApplicationName(getString(R.string.app_name))
                .setRootUrl(Constants.driveRootUrl)
                .build()
        }
        return null
    }

    private fun setHttpTimeout(requestInitializer: HttpRequestInitializer): HttpRequestInitializer? {
        // Delegates to the credential first so that authorization is still applied, then overrides
        // both timeouts: 3 * 60000 = 180000 ms each.
        return HttpRequestInitializer { httpRequest ->
            requestInitializer.initialize(httpRequest)
            httpRequest.connectTimeout = 3 * 60000  // 3 minutes connect timeout
            httpRequest.readTimeout = 3 * 60000  // 3 minutes read timeout
        }
    }

    /**
     * Downloads the file into the cache directory, or opens it if it is already there
     * @param position Position of the file in the list
     */
    private fun downloadFile(position: Int) {
        progressDialog = ProgressDialog(this@DisplayGoogleDriveFiles)
        progressDialog.setMessage(getString(R.string.please_wait))
        // Not cancelable, so the dialog stays up until openDownloadedFile or the failure path
        // dismisses it.
        progressDialog.setCancelable(false)
        progressDialog.show()

        // A name without a dot has no extension.
        val extension = mArrayList[position].name.let { if ('.' in it) it.substring(it.lastIndexOf(".")) else "" }
        // Example: a file with id abc named notes.tar.gz gives the extension .gz and the cache
        // file abc.gz, while a name without a dot gives just abc. Keying by id keeps two files
        // with the same name apart in the cache.
        val file = java.io.File(cacheDir.path, "/" + mArrayList[position].id + extension)
        // An existing file is opened as it is; a download that fails deletes its unfinished copy.
        if (!file.exists()) {
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    val outputStream: OutputStream = FileOutputStream(file)
                    val request = googleDriveService.files()[mArrayList[position].id]
                    val mediaHttpDownloader = request.mediaHttpDownloader
                    // With direct download off, the media arrives in chunked requests of
                    // MAXIMUM_CHUNK_SIZE, and the progress listener is called as they complete.
                    mediaHttpDownloader.isDirectDownloadEnabled = false
                    mediaHttpDownloader.chunkSize = MediaHttpDownloader.MAXIMUM_CHUNK_SIZE
                    mediaHttpDownloader.setProgressListener(
                        ProgressListenerForDownloadingFiles(
                            file.name
                        )
                    )
                    // use closes the stream whether the download finishes or throws. On success,
                    // the listener's MEDIA_COMPLETE branch opens the file and dismisses the
                    // dialog, not this block.
                    outputStream.use { request.executeMediaAndDownloadTo(it) }
                } catch (e: Exception) {
                    Log.e(TAG, "downloadFile: Exception: $e")
                    file.delete()
                    withContext(Dispatchers.Main) {
                        progressDialog.dismiss()
                        Utils.showToast(this@DisplayGoogleDriveFiles, "Download failed")
                    }
                }
            }
        } else {
            // A cache hit skips Drive entirely, and the dialog just shown is dismissed inside
            // openDownloadedFile.
            openDownloadedFile(file.name)
        }
    }

    /**
     * Used to handle download progress state changes
     */
    inner class ProgressListenerForDownloadingFiles(private val fileName: String) :
        MediaHttpDownloaderProgressListener {
        override fun progressChanged(downloader: MediaHttpDownloader?) {
            if (downloader == null) return
            when (downloader.downloadState) {
                DownloadState.MEDIA_COMPLETE -> {
                    // Download is Completed!
                    Log.e(TAG, "progressChanged: Complete")
                    openDownloadedFile(fileName)
                }

                DownloadState.MEDIA_IN_PROGRESS -> {}
                DownloadState.NOT_STARTED -> {
                    Log.e(TAG, "progressChanged: Not started")
                }
            }
        }
    }

    /**
     * Rebuilds the path from the cache file name alone, matching how downloadFile named it. The
     * progress dialog is dismissed before the viewer starts.
     */
    private fun openDownloadedFile(fileName: String) {
        progressDialog.dismiss()
        val file = java.io.File(cacheDir.path, "/" + fileName)
        Intent(Intent.ACTION_VIEW).apply {
            val fileUri = Utils.getFileUri(this@DisplayGoogleDriveFiles, file)
            // The read grant lets the receiving app read the URI from Utils.getFileUri, and no
            // specific MIME type is given.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            setDataAndType(fileUri, "*/*")
            startActivity(this)
        }
    }
    //endregion Download

    //region AdsEventBus
    override fun onStart() {
        super.onStart()
        // Registration here is paired with unregistration in onStop, so banner events reach the
        // activity only while it is started. EventBus rejects a second register of the same
        // subscriber, so the two calls must stay balanced.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * MAIN thread mode lets the handler change the banner view directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: AdModel?) {
        Log.d("TAG", "called ")
        // The banner is hidden while an app-open ad is showing, and for subscribers. A null event
        // counts as not visible, so the banner is shown.
        binding.bannerLayout.visibility = if (Constants.isSubscribed) View.GONE
        else if (event?.isAppOpenVisible == true) View.INVISIBLE else View.VISIBLE
    }
    //endregion AdsEventBus
}
