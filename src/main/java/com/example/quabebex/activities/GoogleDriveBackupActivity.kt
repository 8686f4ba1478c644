/*
 * Signs the user into Google with the Drive file scope, builds a Drive REST service for that
 * account and backs up the user's selected items to a Drive folder named "Smart Switch Backup".
 * The Create Folder button looks for that folder across all pages of folder listings and creates
 * it when it is absent. The Upload button scans Constants.listToSend on an IO coroutine and
 * collects the paths of the selected files into pathList. When any contact is selected, it also
 * exports the device's contacts into one vCard file. The paths are then uploaded one at a time:
 * each upload's completion or failure calls uploadNext, which advances counter and starts the next
 * path. googleDriveService must be built before either button is tapped, either in onCreate when
 * an account is already signed in or from the sign-in result.
 */
package com.example.quabebex.activities

import android.app.Activity
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.ContactsContract
import android.util.Log
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.example.quabebex.R
import com.example.quabebex.databinding.ActivityGoogleDriveBackupBinding
import com.example.quabebex.utils.Constants
import com.example.quabebex.utils.Utils
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.android.gms.drive.DriveFolder
import com.google.android.gms.drive.MetadataChangeSet
import com.google.android.gms.tasks.Task
import com.google.api.client.extensions.android.http.AndroidHttp
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.googleapis.media.MediaHttpUploader
import com.google.api.client.googleapis.media.MediaHttpUploaderProgressListener
import com.google.api.client.http.FileContent
import com.google.api.client.json.jackson2.JacksonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.DriveScopes
import com.google.api.services.drive.model.FileList
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GoogleDriveBackupActivity : AppCompatActivity() {
    private val TAG = javaClass.simpleName
    private lateinit var mGoogleSignInClient: GoogleSignInClient
    private var mDrive: Drive? = null
    /**
     * Registered at construction because activity result launchers must be registered before the
     * activity is started. A successful sign-in builds the Drive service.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                if (data != null) {
                    Log.e(TAG, "Data not null")
                    // detectIfFolderExists builds googleDriveService from the account GoogleSignIn
                    // now reports as last signed in; the returned intent is only checked for null.
                    detectIfFolderExists()
                } else {
                    Log.e(TAG, "Data null")
                }
            } else {
                Log.e(TAG, "Data is not ok: ${result.data}")
            }
        }
    private lateinit var binding: ActivityGoogleDriveBackupBinding
    private var parent: DriveFolder? = null
    /**
     * Holds the vCard text of each contact in the current export; getVcardString replaces it with
     * a fresh list on every export.
     */
    var vCard: ArrayList<String>? = null
    var cursor: Cursor? = null
    /**
     * Set once in onCreate, so every export during this activity's lifetime rewrites the same file
     * name.
     */
    var vfile: String? = null
    /**
     * The current batch's files in upload order. Each Upload tap resets it together with counter,
     * and uploadNext then advances counter as the index of the file being uploaded.
     */
    var pathList = ArrayList<String>()
    var counter = 0
    private val FOLDER_MIME_TYPE = "application/vnd.google-apps.folder"
    /**
     * Assigned in onCreate or detectIfFolderExists; the buttons' code reads it.
     */
    lateinit var googleDriveService: Drive

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utils.changeLanguage(this, Constants.languageCode)
        binding = ActivityGoogleDriveBackupBinding.inflate(layoutInflater)
        setContentView(binding.root)
        vfile = "Contacts_" + System.currentTimeMillis() + ".vcf"

        // If an account is already signed in, the Drive service is built at once. Otherwise it
        // is built once the sign-in succeeds (detectIfFolderExists), so both buttons throw if they
        // are tapped before then.
        if (GoogleSignIn.getLastSignedInAccount(this) != null) {
            // getDriveService returns null only when there is no last signed-in account, and the
            // check above excludes that case.
            googleDriveService = getDriveService()!!
        } else {
            // mGoogleSignInClient is initialized only on this branch.
            mGoogleSignInClient = buildGoogleSignInClient()
            resultLauncher.launch(mGoogleSignInClient.signInIntent)
        }

        binding.btnUpload.setOnClickListener {
            // The button stays off until this batch ends, so each batch uploads the selection once
            // and nothing else touches pathList while it runs.
            binding.btnUpload.isEnabled = false
            pathList.clear()
            counter = 0
            // The scan runs off the main thread because getVcardString queries the contacts
            // provider and writes a file.
            CoroutineScope(Dispatchers.IO).launch {
                // Computed once, so the membership check below compares against exactly the string
                // that is added.
                val vcfPath = File(Environment.getExternalStorageDirectory(), vfile!!).path
                // Collects only the items whose own isSelected is set and whose group is selected,
                // in listToSend order. Example: a selected group with a selected photo and two
                // selected contacts gives [photo path, vcfPath]; the second contact finds vcfPath
                // already in the list, so the export runs once.
                for (i in Constants.listToSend.indices) {
                    if (Constants.listToSend[i].isSelected) {
                        for (k in Constants.listToSend[i].arrayList.indices) {
                            if (Constants.listToSend[i].arrayList[k].isSelected) {
                                // Contacts go up once, as the vCard file that getVcardString
                                // builds.
                                if (Constants.listToSend[i].arrayList[k].fileType != "Contacts") {
                                    pathList.add(Constants.listToSend[i].arrayList[k].filePath)
                                } else if (vcfPath !in pathList) {
                                    getVcardString()
                                    pathList.add(vcfPath)
                                }
                            }
                        }
                    }
                }
                // uploadFile launches its own IO coroutine, so calling it from the main thread
                // does not block.
                withContext(Dispatchers.Main) {
                    // Only the first upload is started here; the rest are chained from the
                    // progress listener.
                    if (counter < pathList.size) {
                        uploadFile(pathList[counter])
                    } else {
                        binding.btnUpload.isEnabled = true
                    }
                }
            }

        }

        binding.btnCreateFolder.setOnClickListener {
            // Listing and creating are network calls. An IOException from either one shows the
            // failure toast, and when the folder already exists no toast is shown.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    if (!isFolderExistAlready("Smart Switch Backup")) {
                        val fileMetadata = com.google.api.services.drive.model.File()
                        fileMetadata.setName("Smart Switch Backup")
                        fileMetadata.setMimeType("application/vnd.google-apps.folder")
                        // setFields("id") limits the response to the new folder's id.
                        val file: com.google.api.services.drive.model.File =
                            googleDriveService.files().create(fileMetadata)
                                .setFields("id")
                                .execute()
                        withContext(Dispatchers.Main) {
                            Utils.showToast(this@GoogleDriveBackupActivity, "Folder Created")
                        }
                    }
                } catch (e: IOException) {
                    withContext(Dispatchers.Main) {
                        Utils.showToast(this@GoogleDriveBackupActivity, "Folder not created")
                    }
                }
            }
        }
    }

    private fun getVcardString() {
        vCard = ArrayList()
        // Each export writes the file afresh, one vCard per contact.
        File(Environment.getExternalStorageDirectory(), vfile!!).delete()
        // The query has no projection or selection, so the export covers every contact the
        // provider returns, whichever contact items were selected.
        cursor = contentResolver.query(
            ContactsContract.Contacts.CONTENT_URI,
            null,
            null,
            null,
            null
        )
        if (cursor != null) {
            // With a null cursor or no rows nothing is written. Because the old file was deleted
            // above, the later upload of vcfPath then fails and its catch moves on to the next
            // file.
            if (cursor!!.count > 0) {
                while (cursor!!.moveToNext()) {
                    get(cursor!!)
                }
                return
            }
        }
        Log.d("TAG", "No Contacts in Your Phone")
    }

    /**
     * Appends one contact's vCard both to vCard and to the vfile on external storage. The file is
     * opened in append mode, so every call of one export adds to the same file.
     */
    operator fun get(cursor: Cursor) {
        val lookupKey =
            cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.LOOKUP_KEY))
        // Appending the lookup key to CONTENT_VCARD_URI addresses that single contact's vCard
        // export.
        val uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_VCARD_URI, lookupKey)
        try {
            val fd = contentResolver.openAssetFileDescriptor(uri, "r")
            val fis = fd!!.createInputStream()
            // Reads the whole vCard to its end, whatever length the descriptor declares, and
            // closing the stream releases the descriptor.
            val buf = fis.use { it.readBytes() }
            val VCard = String(buf)
            vCard!!.add(VCard)
            val path =
                Environment.getExternalStorageDirectory().toString() + File.separator + vfile
            FileOutputStream(path, true).use { stream -> stream.write(VCard.toByteArray()) }
        } catch (e: Exception) {
            // A failure for one contact is only logged, so the export continues with the remaining
            // rows.
            e.printStackTrace()
        }
    }


    /**
     * Obtains the app folder through the Drive Android API resource client and stores it in
     * parent.
     */
    private fun getAppFolder(googleSignInAccount: GoogleSignInAccount) {
        val mDriveResourceClient = com.google.android.gms.drive.Drive.getDriveResourceClient(
            applicationContext,
            googleSignInAccount
        )
        val appFolderTask = mDriveResourceClient.appFolder
        parent = appFolderTask.result
    }

    /**
     * Chains the root-folder lookup into creating a starred folder titled "New folder" under it.
     * The result is only logged, and the listeners are bound to this activity's lifecycle.
     */
    private fun createFolder(googleSignInAccount: GoogleSignInAccount) {
        val resourceClient =
            com.google.android.gms.drive.Drive.getDriveResourceClient(applicationContext, googleSignInAccount)
        resourceClient
            .rootFolder
            .continueWithTask { task: Task<DriveFolder?> ->
                val parentFolder = task.result
                val changeSet: MetadataChangeSet = MetadataChangeSet.Builder()
                    .setTitle("New folder")
                    .setMimeType(DriveFolder.MIME_TYPE)
                    .setStarred(true)
                    .build()
                resourceClient.createFolder(parentFolder!!, changeSet)
            }
            .addOnSuccessListener(this) { driveFolder: DriveFolder? ->
                Log.e(
                    TAG,
                    "createFolder: $driveFolder"
                )
            }
            .addOnFailureListener(this) { e -> Log.e(TAG, "Unable to create file", e) }
    }

    /** Starts the batch's next file, or after the last one lets Upload be tapped again. */
    private fun uploadNext() {
        // Pre-increment: with two paths, the first completion makes counter 1 and starts
        // pathList[1]; the second makes counter 2, which ends the batch. The button change is
        // posted because callers run on IO threads.
        if (++counter < pathList.size) uploadFile(pathList[counter]) else runOnUiThread { binding.btnUpload.isEnabled = true }
    }

    /**
     * Finds the backup folder by listing folders, then creates the file under it with a resumable,
     * chunked upload whose listener continues the chain.
     */
    fun uploadFile(path: String?) {
        com.google.android.gms.drive.Drive.getDriveResourceClient(
            applicationContext,
            GoogleSignIn.getLastSignedInAccount(this)!!
        )
        val fileToUpload = File(path)
        com.google.api.services.drive.model.File().setName(fileToUpload.name)
        // FileContent streams the file from disk with a wildcard media type.
        val mediaContent = FileContent("*/*", fileToUpload)
        CoroutineScope(Dispatchers.IO).launch {
            var folderFile: com.google.api.services.drive.model.File? = null

            try {
                val result: FileList = googleDriveService.files().list()
                    .setQ(
                        "mimeType = 'application/vnd.google-apps.folder'"
                    )
                    .execute()
                // Only the first page of results is read, and the loop keeps the last match.
                // Example: with folders ["A", "Smart Switch Backup"] it picks index 1; with no
                // match folderFile stays null.
                for (i in result.files.indices) {
                    val title = result.files[i].get("name")
                    if (title == "Smart Switch Backup") {
                        folderFile = result.files[i]
                    }
                }

                val metadata: com.google.api.services.drive.model.File =
                    com.google.api.services.drive.model.File()
                        .setParents(listOf(folderFile!!.id))
                        .setMimeType("*/*")
                        .setName(fileToUpload.name)


                val request= googleDriveService.files().create(
                    metadata,
                    mediaContent
                )
                val uploader= request.mediaHttpUploader
                // Disabling direct upload makes MediaHttpUploader use the resumable protocol,
                // sending one chunk per request, so the listener receives progress after each
                // chunk.
                uploader.isDirectUploadEnabled = false
                uploader.chunkSize = MediaHttpUploader.MINIMUM_CHUNK_SIZE
                uploader.progressListener = FileUploadProgressListener(fileToUpload.name)
                // execute blocks this IO thread until the upload ends. The MEDIA_COMPLETE callback
                // fires inside it, so the next uploadFile is launched from within this call.
                request.execute()
            } catch (e: Exception) {
                Log.e(TAG, "uploadFile Exception: " + e)
                // A file that fails (no backup folder yet, no network, a file gone) never reaches
                // MEDIA_COMPLETE: the user is told, and the chain goes on with the next one.
                withContext(Dispatchers.Main) {
                    Utils.showToast(this@GoogleDriveBackupActivity, "Upload failed: ${fileToUpload.name}")
                }
                // uploadNext may run on this IO thread: uploadFile starts its own coroutine, and
                // uploadNext posts the button change to the UI thread.
                uploadNext()
            }
        }
    }

    /**
     * Inner, so it can reach TAG and uploadNext of the activity. One instance is created per file
     * so the log can name that file.
     */
    inner class FileUploadProgressListener(private val fileName: String) :
        MediaHttpUploaderProgressListener {
        override fun progressChanged(uploader: MediaHttpUploader?) {
            Log.e(TAG, "progressChanged: ")
            if (uploader == null) {
                return
            }
            // Runs on the thread executing request.execute(), not the main thread, so any UI
            // work here has to be posted to the main thread first.
            when (uploader.uploadState) {
                MediaHttpUploader.UploadState.INITIATION_STARTED -> {
                    Log.e(TAG, "Initiation Started")
                }
                MediaHttpUploader.UploadState.INITIATION_COMPLETE -> {
                    Log.e(TAG, "Initiation Completed")
                }
                MediaHttpUploader.UploadState.MEDIA_IN_PROGRESS -> {
                    // progress is a fraction from 0 to 1, so 0.25 is logged as 25.0%.
                    val progress = uploader.progress * 100
                    Log.e(TAG, "Uploading: $fileName - $progress%")
                }
                MediaHttpUploader.UploadState.MEDIA_COMPLETE -> {
                    Log.e(TAG, "Upload Completed!")
                    // Each MEDIA_COMPLETE starts the next upload, so files go up one at a time in
                    // pathList order; counter is the index of the file currently uploading. After
                    // the last one the batch ends and Upload can be tapped again.
                    uploadNext()
                }
                MediaHttpUploader.UploadState.NOT_STARTED -> {
                    Log.e(TAG, "Upload Not Started!")
                }
            }
        }
    }

    /**
     * Called only from the sign-in result callback.
     */
    private fun detectIfFolderExists() {
        googleDriveService = getDriveService()!!
    }

    /**
     * Pages through every folder, requesting each next page with nextPageToken until it comes back
     * null. It returns true at the first exact name match, and IOException propagates to the
     * Create Folder handler.
     */
    @Throws(IOException::class)
    fun isFolderExistAlready(mFolderName: String): Boolean {
        var pageToken: String? = null
        do {
            val result: FileList = googleDriveService.files().list()
                .setQ("mimeType='" + FOLDER_MIME_TYPE + "'")
                .setSpaces("drive")
                .setFields("nextPageToken, files(id, name)")
                .setPageToken(pageToken)
                .execute()

            Log.e(TAG, "detectIfFolderExists: " + result.files.size)
            for (file in result.files) {
                Log.e(TAG, "Found file: %s (%s)\n " + file.name.toString() + ", " + file.id + " ")
                if (mFolderName == file.name) {
                    Log.e(TAG, "Folder Found: ")
                    return true
                }
            }
            pageToken = result.nextPageToken
        } while (pageToken != null)
        return false
    }

    /**
     * Builds a Drive service authorized with the last signed-in Google account.
     *
     * @return Drive service object, or null if no account is signed in.
     */
    private fun getDriveService(): Drive? {
        val account = GoogleSignIn.getLastSignedInAccount(this)
        if (account != null) {
            // DRIVE_FILE matches the scope requested at sign-in; it limits access to files this
            // app created or opened.
            val credential = GoogleAccountCredential.usingOAuth2(
                this, listOf(DriveScopes.DRIVE_FILE)
            )
            // Selects the Android account whose OAuth token the credential fetches for each
            // request.
            credential.selectedAccount = account.account!!
            return Drive.Builder(
                AndroidHttp.newCompatibleTransport(),
                JacksonFactory.getDefaultInstance(),
                credential
            )
                .setApplicationName(getString(R.string.app_name))
                .setRootUrl(Constants.driveRootUrl)
                .build()
        } else {
            return null
        }
    }

    private fun buildGoogleSignInClient(): GoogleSignInClient {
        // Adds the drive.file scope and the email to the default sign-in, so the token later
        // fetched for the credential already has the Drive consent.
        val signInOptions =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestScopes(Scope("https://www.googleapis.com/auth/drive.file"))
                .requestEmail()
                .build()
        return GoogleSignIn.getClient(applicationContext, signInOptions)
    }
}
