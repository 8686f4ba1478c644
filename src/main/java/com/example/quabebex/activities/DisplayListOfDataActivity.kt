/*
 * Builds a six-row list of categories (contacts, images, videos, audios, documents and apps) over
 * shared Constants lists. It fills them on an IO coroutine from MediaStore, the package manager
 * and the contacts provider, then lets the user tick whole rows or open PickDataActivity to choose
 * items within one. Picker results come back through startForResult, matched to a row by the name
 * stored in onItemClick. On send, the counts of selected rows are summed into
 * Constants.totalFilesToSend and, after an interstitial ad for non-subscribers, callSharingMethod
 * does one of three things: it builds a share intent, it starts BackupDataService with a progress
 * dialog fed by EventBus events, or it hands Constants.listToSend to SelectConnectionActivity.
 * EventBus registration is tied to onStart and onStop, so progress events only arrive while the
 * screen is started.
 */
package com.example.quabebex.activities

import android.app.Dialog
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.ContactsContract
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import cc.cloudist.acplibrary.ACProgressConstant
import cc.cloudist.acplibrary.ACProgressFlower

import com.example.quabebex.R
import com.example.quabebex.adapters.DisplayListOfDataAdapter
import com.example.quabebex.ads.newAds.AdsManager
import com.example.quabebex.ads.newAds.appOpenPkg.AdModel
import com.example.quabebex.databinding.ActivityDisplayListOfDataBinding
import com.example.quabebex.interfaces.InterfaceDisplayData
import com.example.quabebex.interfaces.UploadingCompleteListener
import com.example.quabebex.interfaces.UploadingListener
import com.example.quabebex.model.ModelDisplayData
import com.example.quabebex.model.ModelFile
import com.example.quabebex.services.BackupDataService
import com.example.quabebex.utils.Constants
import com.example.quabebex.utils.Utils
import com.google.android.material.progressindicator.CircularProgressIndicator

import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.util.ConcurrentModificationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements InterfaceDisplayData so the adapter can call back onItemClick and onCheckboxClicked
 * with a row position; every such position indexes Constants.mArrayList directly.
 */
class DisplayListOfDataActivity : AppCompatActivity(), InterfaceDisplayData {
    private val TAG = "DisplayListTag"

    /**
     * Name of the row last opened in the picker, compared by the result callback against the
     * localized row names; it stays empty until a row is clicked, and then no branch matches.
     */
    private var lastOpenedData = ""
    private val devicesList = ArrayList<String>()

    /**
     * Set once in onCreate from the isBackup extra; it switches callSharingMethod from handing off
     * to SelectConnectionActivity to starting the backup service.
     */
    private var isBackup = false
    /**
     * Raised while onCheckboxClicked changes the header checkbox in code, so the checkbox listener
     * does not treat that change as a select-all or clear-all.
     */
    private var isItemClicked = false
    /**
     * Recomputed by updatedTotalSelected as the number of selected rows, 0 to 6, before it is ever
     * read.
     */
    private var totalSelectedItems = 6

    private lateinit var binding: ActivityDisplayListOfDataBinding
    /**
     * Busy spinner shown while data loads and while share URIs are gathered; built in showDialog
     * during onCreate, before any send can use it.
     */
    lateinit var progressDialog: ACProgressFlower
    private lateinit var adapter: DisplayListOfDataAdapter
    private var ivFileTransfer: ImageView? = null
    /**
     * Created only in showUploadingDialog; both EventBus upload handlers check isInitialized, so
     * they do nothing on a screen that never started a backup.
     */
    private lateinit var uploadingFileDialog:Dialog

    /**
     * Views inside the backup dialog, bound in showUploadingDialog and only touched once
     * uploadingFileDialog exists.
     */
    private lateinit var tvTotalFilesTransfer: TextView
    private lateinit var tvPercentage: TextView
    private lateinit var progressBar: CircularProgressIndicator
    private lateinit var btnDone:Button

    /**
     * Resets shared state before building rows, because the category lists live in Constants and
     * would otherwise keep the previous visit's entries and add duplicates on reload.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utils.changeLanguage(this,Constants.languageCode)
        binding = ActivityDisplayListOfDataBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Reset here as well as on send, so a stale total from an earlier screen is not carried
        // over.
        Constants.totalFilesToSend = 0
        if(Constants.isSubscribed)
        {
            binding.bannerLayout.visibility = View.GONE
        }


        binding.ivBack.setOnClickListener {
            finish()
        }

        // hasExtra checks only that the key is present, so any value under isBackup, false
        // included, turns on backup mode.
        if (intent.hasExtra("isBackup")) {
            isBackup = true
            binding.btnSend.text = getString(R.string.create_backup)
        }
        // Clearing in place keeps the same list objects that the rows built below are bound to.
        Constants.mArrayList.clear()
        Constants.mImagesList.clear()
        Constants.mVideosList.clear()
        Constants.mAudiosList.clear()
        Constants.mFilesList.clear()
        Constants.mAppsList.clear()
        Constants.listToView.clear()

        // A new list, not a clear: after a contacts pick this holds the list the picker showed,
        // row 0's vcfContactsList, and the contacts would be loaded into that.
        Constants.mContactsAccountsList = ArrayList()
        Constants.vcfContactsList.clear()
        Constants.mSelectedFilesList.clear()

        // Each row starts with a count of 0 and is unselected; loadAllData later fills counts and
        // lists by index 0 to 5, assuming exactly this order.
        Constants.mArrayList.add(
            ModelDisplayData(getString(R.string.contacts), R.drawable.ic_contact, 0, Constants.vcfContactsList, false)
        )
        Log.i(TAG, "onCreate size : " + Constants.mArrayList.size)
        Constants.mArrayList.add(
            ModelDisplayData(getString(R.string.images), R.drawable.ic_gallery, 0, Constants.mImagesList, false)
        )
        Constants.mArrayList.add(
            ModelDisplayData(getString(R.string.videos), R.drawable.ic_video, 0, Constants.mVideosList, false)
        )
        Constants.mArrayList.add(
            ModelDisplayData(getString(R.string.audios), R.drawable.ic_audio, 0, Constants.mAudiosList, false)
        )
        Constants.mArrayList.add(
            ModelDisplayData(getString(R.string.documents), R.drawable.ic_document, 0, Constants.mFilesList, false)
        )
        Constants.mArrayList.add(
            ModelDisplayData(getString(R.string.apps), R.drawable.ic_apps, 0, Constants.mAppsList, false)
        )

        // The adapter is attached before loading, so the rows show with zero counts until
        // loadAllData notifies it.
        initRecyclerView()
        showDialog()
        // Loading runs on an IO thread; loadAllData switches to Main itself for the row updates
        // and the spinner dismissal.
        CoroutineScope(Dispatchers.IO).launch {
            loadAllData()
            withContext(Dispatchers.Main){
            }
        }
        // Ticking or unticking the header sets every row and every item inside it; this is skipped
        // while onCheckboxClicked sets the box from code.
        binding.checkbox.setOnCheckedChangeListener { _, isChecked ->
            if (!isItemClicked) {
                changeStatusOfItems(isChecked)
            }
        }
        binding.btnSend.setOnClickListener {
            Constants.totalFilesToSend = 0
            // Example: images selected with itemsSize 3 and apps selected with 2 give a total of
            // 5; unselected rows add nothing, whatever their count.
            for (x in 0 until Constants.mArrayList.size) {
                if (Constants.mArrayList[x].isSelected) {
                    Constants.totalFilesToSend =
                        Constants.totalFilesToSend + Constants.mArrayList[x].itemsSize
                    Log.i(TAG, "onCreate total : " + Constants.totalFilesToSend)
                }
            }
            // Zero also results when the only selected rows have empty lists or a count of 0.
            if (Constants.totalFilesToSend == 0) {
                Utils.showToast(this, "No file Selected!")
            } else {
                if(!Constants.isSubscribed)
                {
                    // The sharing step is passed as onAdClosed, so for non-subscribers it waits
                    // until AdsManager reports the ad closed.
                    AdsManager.instance.showInterstitial(this,true,this, object : AdsManager.InterstitialAdListener {
                        override fun onAdClosed() {
                            callSharingMethod()
                        }
                    })
                }else
                {
                    callSharingMethod()
                }
            }
        }
    }

    /**
     * Public so the ad callback can reach it; listToSend is cleared first so repeated sends do not
     * stack rows, and the socialMedia extra takes priority over backup mode.
     */
    fun callSharingMethod()
    {
        Constants.listToSend.clear()
        if (intent.hasExtra("socialMedia")) {
            shareFilesWithIntent()
        } else {
            if(isBackup)
            {
                // All six rows are copied, unselected ones included, each carrying its own
                // isSelected flag and item flags.
                Constants.listToSend.addAll(Constants.mArrayList)
                Log.i(TAG, "callSharingMethod: " + Constants.listToSend)
                showUploadingDialog()
            }
            else
            {
                Constants.listToSend.addAll(Constants.mArrayList)
                // finish removes this screen, so going back from the connection screen does not
                // return here.
                startActivity(Intent(this, SelectConnectionActivity::class.java).putExtra("userType", "sender"))
                finish()
            }
        }
    }

    /**
     * Gathers a content URI for each selected item in each selected row on an IO coroutine, then
     * on Main either shows the ten-file limit toast or starts an ACTION_SEND_MULTIPLE intent
     * carrying read and write grants.
     */
    private fun shareFilesWithIntent() {
        progressDialog.show()
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND_MULTIPLE
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.")
        // The wildcard type lets receivers of any type accept a mixed set of images, apps and
        // documents.
        shareIntent.type = "*/*"
        val listToShare = ArrayList<Uri>()

        CoroutineScope(Dispatchers.IO).launch {
            for (x in 0 until Constants.mArrayList.size) {
                if (Constants.mArrayList[x].isSelected) {
                    // Within a selected row, only items whose own isSelected is set are shared.
                    val listToFilter = Constants.mArrayList[x].arrayList
                    for (y in 0 until listToFilter.size) {
                        if (y < listToFilter.size) {
                            if (listToFilter[y].isSelected) {
                                // App entries store a package name in filePath, so it is resolved
                                // to the installed APK through sourceDir; every other type already
                                // holds a file path.
                                val file = when (listToFilter[y].fileType) {
                                    "Apps" -> {
                                        try {
                                            val ai =
                                                packageManager.getApplicationInfo(
                                                    listToFilter[y].filePath,
                                                    0
                                                )
                                            File(ai.sourceDir)
                                        } catch (e: PackageManager.NameNotFoundException) {
                                            // An app uninstalled since the list loaded is left out.
                                            null
                                        }
                                    }

                                    else -> {
                                        File(listToFilter[y].filePath)
                                    }
                                }

                                if (file != null) {
                                    try {
                                        // Utils.getFileUri turns the File into a Uri for the
                                        // intent; an equal Uri already in the list is skipped, and
                                        // a failure drops only that one file.
                                        val uri = Utils.getFileUri(this@DisplayListOfDataActivity, file)
                                        if (uri != null && !listToShare.contains(uri)) {
                                            listToShare.add(uri)
                                        }
                                    } catch (e: Exception) {
                                        Log.e(TAG, "shareFilesWithIntent: $e")
                                    }
                                }
                            }
                        }
                    }
                }
            }
            withContext(Dispatchers.Main) {
                progressDialog.dismiss()
                // The limit is checked after duplicates are removed: eleven distinct files show
                // the toast and nothing is shared, while ten go through.
                if (listToShare.size > 10) {
                    Utils.showToast(this@DisplayListOfDataActivity, "Maximum 10 files allowed")
                } else {
                    shareIntent.addFlags(
                        Intent.FLAG_GRANT_READ_URI_PERMISSION or
                                Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    )
                    shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, listToShare)
                    startActivity(shareIntent)
                }
            }
        }
    }

    /**
     * Registered as a property initializer so the launcher exists before the activity is started,
     * as the Activity Result API requires.
     */
    val startForResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            Log.e(TAG, "Size " + Constants.mImagesList.size)
            // A cancelled or failed picker leaves every row unchanged.
            if (result.resultCode == RESULT_OK) {
                val data = result.data!!
                // A missing extra reads as 0, which each branch treats as nothing picked.
                val totalFilesSelected = data.getIntExtra("totalFilesSelected", 0)
                // lastOpenedData holds the row name set in onItemClick. The keys here are the same
                // strings the rows are named with, in the app's language, and the index in each
                // branch must match the order rows are added in onCreate: contacts 0, images 1,
                // videos 2, audios 3, documents 4, apps 5.
                when (lastOpenedData) {
                    getString(R.string.contacts) -> {
                        Constants.mArrayList[0].itemsSize = totalFilesSelected
                        // The picker has just stored the list it showed, row 0's vCard entry, as
                        // mContactsAccountsList, so row 0 keeps that entry.
                        Constants.mArrayList[0].arrayList = Constants.mContactsAccountsList
                        Constants.mArrayList[0].isSelected = totalFilesSelected != 0
                        // Nothing picked restores the row to its loaded state: the count equals
                        // the full list size and the row is unticked.
                        if (totalFilesSelected == 0) {
                            Constants.mArrayList[0].isSelected = false
                            Constants.mArrayList[0].itemsSize = Constants.mContactsAccountsList.size
                        } else {
                            Constants.mArrayList[0].isSelected = true
                        }
                    }

                    // Example: picking 4 of 12 images leaves itemsSize 4 with the row selected;
                    // picking none sets itemsSize back to 12 and unticks it.
                    getString(R.string.images) -> {
                        Constants.mArrayList[1].itemsSize = totalFilesSelected
                        Constants.mArrayList[1].arrayList = Constants.mImagesList
                        Constants.mArrayList[1].isSelected = totalFilesSelected != 0
                        if (totalFilesSelected == 0) {
                            Constants.mArrayList[1].isSelected = false
                            Constants.mArrayList[1].itemsSize = Constants.mImagesList.size
                        } else {
                            Constants.mArrayList[1].isSelected = true
                        }
                    }

                    getString(R.string.videos) -> {
                        Constants.mArrayList[2].itemsSize = totalFilesSelected
                        Constants.mArrayList[2].arrayList = Constants.mVideosList
                        Constants.mArrayList[2].isSelected = totalFilesSelected != 0
                        if (totalFilesSelected == 0) {
                            Constants.mArrayList[2].isSelected = false
                            Constants.mArrayList[2].itemsSize = Constants.mVideosList.size
                        } else {
                            Constants.mArrayList[2].isSelected = true
                        }
                    }

                    getString(R.string.audios) -> {
                        Constants.mArrayList[3].itemsSize = totalFilesSelected
                        Constants.mArrayList[3].arrayList = Constants.mAudiosList
                        Constants.mArrayList[3].isSelected = totalFilesSelected != 0
                        if (totalFilesSelected == 0) {
                            Constants.mArrayList[3].isSelected = false
                            Constants.mArrayList[3].itemsSize = Constants.mAudiosList.size
                        } else {
                            Constants.mArrayList[3].isSelected = true
                        }
                    }

                    getString(R.string.documents) -> {
                        Constants.mArrayList[4].itemsSize = totalFilesSelected
                        Constants.mArrayList[4].arrayList = Constants.mFilesList
                        if (totalFilesSelected == 0) {
                            Constants.mArrayList[4].isSelected = false
                            Constants.mArrayList[4].itemsSize = Constants.mFilesList.size
                        } else {
                            Constants.mArrayList[4].isSelected = true
                        }
                    }

                    getString(R.string.apps) -> {
                        Constants.mArrayList[5].itemsSize = totalFilesSelected
                        Constants.mArrayList[5].arrayList = Constants.mAppsList
                        Constants.mArrayList[5].isSelected = totalFilesSelected != 0
                        if (totalFilesSelected == 0) {
                            Constants.mArrayList[5].isSelected = false
                            Constants.mArrayList[5].itemsSize = Constants.mAppsList.size
                        } else {
                            Constants.mArrayList[5].isSelected = true
                        }
                    }
                }
                // Redraws so the row counts and ticks show the picker's result; the header
                // checkbox is not recomputed here.
                adapter.notifyDataSetChanged()
            }
        }
    /**
     * Disables send so a second backup cannot be started from this screen, shows the progress
     * dialog and binds its views from the dialog layout. The dialog is cancelable, so tapping
     * outside hides it while the service keeps running and the send button stays disabled.
     */
    private fun showUploadingDialog()
    {
        binding.btnSend.text = "Backing Up Files"
        binding.btnSend.isEnabled = false
        uploadingFileDialog = Dialog(this)
        uploadingFileDialog.setContentView(R.layout.dialog_upaloding_files)
        uploadingFileDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        uploadingFileDialog.setCanceledOnTouchOutside(true)
        uploadingFileDialog.setCancelable(true)
        uploadingFileDialog.show()
        progressBar = uploadingFileDialog.findViewById(R.id.file_uploading_progress_bar)
        tvTotalFilesTransfer = uploadingFileDialog.findViewById(R.id.tv_total_files_transfer)
        tvPercentage = uploadingFileDialog.findViewById(R.id.tv_percentage)
        btnDone = uploadingFileDialog.findViewById(R.id.btn_done_uploading)

        // Done is made visible by uploadingCompleteListener; it closes both the dialog and this
        // screen.
        btnDone.setOnClickListener {
            uploadingFileDialog.dismiss()
            finish()
        }
        startUploadingFilesToGoogleDrive()
    }
    private fun startUploadingFilesToGoogleDrive()
    {
        // On Android O and later, startForegroundService is used, and the started service must
        // then call startForeground promptly or the system stops it.
        val intent = Intent(this, BackupDataService::class.java).setAction("Start Service")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent)
        } else {
            startService(intent)
        }
    }

    /**
     * Both progress values are divided by 1024 before they reach the indicator, and the percentage
     * is taken from those scaled values.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun uploadingProgress(progress: UploadingListener) {
        if(this::uploadingFileDialog.isInitialized)
        {
            // Example: current 512000 of max 1024000 becomes 500 of 1000, which shows as 50 %.
            progressBar.max = progress.maxProgress/1024
            progressBar.progress = progress.currentProgress/1024
            tvTotalFilesTransfer.text = getString(R.string.uploading_items) + " " + progress.currentFileNum + "/"+ progress.totalFiles
            tvPercentage.text = ((progressBar.progress.toFloat() / progressBar.max.toFloat()) * 100).toInt().toString() + " %"
        }
    }
    /**
     * Runs on the main thread because of ThreadMode.MAIN, so it can touch the dialog views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun uploadingCompleteListener(uploadingCompleteListener: UploadingCompleteListener) {
        // A completion event can also reach an instance that never showed the backup dialog,
        // as for a restore running meanwhile; that instance has nothing to update.
        if(!this::uploadingFileDialog.isInitialized) return
        btnDone.visibility = View.VISIBLE
        // the service's own word on the end: "Backup created", or what failed
        tvTotalFilesTransfer.text = uploadingCompleteListener.message
        // Forces the bar full and the text to 100 % whatever the last progress event said.
        progressBar.progress = progressBar.max
        tvPercentage.text =  "100 %"
    }

    /**
     * Builds and shows the spinner; loadAllData dismisses it on Main once every loader has
     * finished.
     */
    private fun showDialog() {
        progressDialog = ACProgressFlower.Builder(this).direction(ACProgressConstant.DIRECT_CLOCKWISE)
            .themeColor(Color.WHITE).text("Please wait").build()
        progressDialog.show()
    }

    /**
     * The adapter holds Constants.mArrayList itself, so rows are updated by changing a row's
     * fields and calling notifyDataSetChanged.
     */
    private fun initRecyclerView() {
        adapter = DisplayListOfDataAdapter(this, Constants.mArrayList, this)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
    }

    /**
     * Loaders run one after another on the calling IO thread, each appending to its own Constants
     * list; only after all of them finish are counts and lists bound to rows on Main.
     */
    private suspend fun loadAllData() {
        loadImages()
        loadVideos()
        loadAudios()
        loadFiles()
        loadApps()
        // Contacts come last; loadContactsAccounts also writes contacts.vcf and adds that file to
        // vcfContactsList.
        loadContactsAccounts()
        withContext(Dispatchers.Main) {
            // Row 0 counts vCard files, which after a fresh onCreate is one, not the number of
            // contacts.
            Constants.mArrayList[0].itemsSize = Constants.vcfContactsList.size
            Constants.mArrayList[0].arrayList = Constants.vcfContactsList

            Constants.mArrayList[1].itemsSize = Constants.mImagesList.size
            Constants.mArrayList[1].arrayList = Constants.mImagesList

            Constants.mArrayList[2].itemsSize = Constants.mVideosList.size
            Constants.mArrayList[2].arrayList = Constants.mVideosList

            Constants.mArrayList[3].itemsSize = Constants.mAudiosList.size
            Constants.mArrayList[3].arrayList = Constants.mAudiosList

            Constants.mArrayList[4].itemsSize = Constants.mFilesList.size
            Constants.mArrayList[4].arrayList = Constants.mFilesList

            Constants.mArrayList[5].itemsSize = Constants.mAppsList.size
            Constants.mArrayList[5].arrayList = Constants.mAppsList

            // If the header was ticked during loading, this change fires its listener and clears
            // every row and item.
            binding.checkbox.isChecked = false
            adapter.notifyDataSetChanged()

            // progressDialog is lateinit, so the check avoids touching it if it was never built.
            if (this@DisplayListOfDataActivity::progressDialog.isInitialized) {
                if (progressDialog.isShowing) {
                    progressDialog.dismiss()
                }
            }
        }
    }

    /**
     * Queries every image on external storage with no filter or sort, using the volume-named URI
     * on Q and later, and keeps only rows with both a display name and a DATA path.
     */
    private fun loadImages() {
        val collection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
        } else {
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }

        val projection = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.SIZE
        )

        val cursor = contentResolver.query(
            collection,
            projection,
            null,
            null,
            null
        )
        // A null cursor leaves the images list empty.
        cursor?.let {
            while (cursor.moveToNext()) {
                val fileName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME))
                val filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
                if (fileName != null && filePath != null) {
                    // The icon is null because only app entries carry one; the Images tag is a
                    // type label, and only Apps gets special handling when sharing.
                    Constants.mImagesList.add(ModelFile(fileName, filePath, null, "Images", false))
                    // mSelectedFilesList is cleared in onCreate, so each visit lists a path once.
                    Constants.mSelectedFilesList.add(filePath)
                }
            }
            cursor.close()
        }
    }

    /**
     * Same scan as loadImages, over the video collection, with entries tagged Videos.
     */
    private fun loadVideos() {
        val collection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
        } else {
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        }

        val projection = arrayOf(
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.SIZE
        )

        val cursor = contentResolver.query(
            collection,
            projection,
            null,
            null,
            null
        )
        cursor?.let {
            while (cursor.moveToNext()) {
                val fileName =
                    cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME))
                val filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA))
                if (fileName != null && filePath != null) {
                    Constants.mVideosList.add(ModelFile(fileName, filePath, null, "Videos", false))
                    // Each path found is also recorded in mSelectedFilesList, whether or not the
                    // user later selects it.
                    Constants.mSelectedFilesList.add(filePath)
                }
            }
            cursor.close()
        }
    }

    /**
     * Same scan as loadImages, over the audio collection, with entries tagged Audios.
     */
    private fun loadAudios() {
        val collection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
        } else {
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        }

        val projection = arrayOf(
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.DISPLAY_NAME,
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.SIZE
        )

        val cursor = contentResolver.query(
            collection,
            projection,
            null,
            null,
            null
        )
        cursor?.let {
            while (cursor.moveToNext()) {
                val fileName =
                    cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME))
                val filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA))
                if (fileName != null && filePath != null) {
                    Constants.mAudiosList.add(ModelFile(fileName, filePath, null, "Audios", false))
                    Constants.mSelectedFilesList.add(filePath)
                }
            }
            cursor.close()
        }
    }

    /**
     * Documents are matched by MIME type: the types for pdf, txt, pptx, xlsx and docx are each
     * looked up from the extension through MimeTypeMap.
     */
    private fun loadFiles() {
        try {
            val contentUri = MediaStore.Files.getContentUri("external")
            val projection = arrayOf(
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.TITLE,
                MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns.DATE_ADDED,
                MediaStore.Files.FileColumns.MIME_TYPE
            )

            // Create MIME types for different file types
            val pdfMimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("pdf")
            val txtMimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("txt")
            val pptMimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("pptx")
            val excelMimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("xlsx")
            val wordMimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("docx")
            // Five placeholders joined by OR, one per entry in selectionArgs, in the same order,
            // so adding a type means adding both a clause and an argument.
            val selectionType =
                "${MediaStore.Files.FileColumns.MIME_TYPE}=? OR ${MediaStore.Files.FileColumns.MIME_TYPE}=? OR ${MediaStore.Files.FileColumns.MIME_TYPE}=? OR ${MediaStore.Files.FileColumns.MIME_TYPE}=? OR ${MediaStore.Files.FileColumns.MIME_TYPE}=?"
            Log.i(TAG, "getMediaStore selectionType: " + selectionType)
            val selectionArgs = arrayOf(
                pdfMimeType,
                txtMimeType,
                pptMimeType,
                excelMimeType,
                wordMimeType
            )

            val sortOrder = null

            // use closes the cursor even when reading throws; an exception anywhere in the scan is
            // logged, and entries added before it stay in the list.
            contentResolver?.query(contentUri, projection, selectionType, selectionArgs, sortOrder)
                ?.use { cursor ->
                    val dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)
                    val titleColumn =
                        cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.TITLE)
                    val sizeColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE)
                    val dateColumn =
                        cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_ADDED)

                    while (cursor.moveToNext()) {
                        val filePath = cursor.getString(dataColumn)
                        // Documents are named by TITLE, while the media loaders use DISPLAY_NAME.
                        val fileName = cursor.getString(titleColumn)
                        val fileSize = cursor.getLong(sizeColumn)
                        val dateAdded = cursor.getLong(dateColumn)
                        val mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE))

                        Constants.mFilesList.add(ModelFile(fileName, filePath, null, "Files", false))
                        Constants.mSelectedFilesList.add(filePath)
                    }
                }
        } catch (ex: Exception) {
            Log.i("zxc", "getMediaStore: $ex")
        }
    }

    /**
     * Lists installed apps without FLAG_SYSTEM, also asking for packages flagged
     * MATCH_UNINSTALLED_PACKAGES; each becomes an Apps entry with its label, package name and
     * icon, and its APK path goes into mSelectedFilesList.
     */
    private fun loadApps() {
        val pm = packageManager
        val packages: List<ApplicationInfo> = pm.getInstalledApplications(
            PackageManager.GET_META_DATA or PackageManager.GET_SHARED_LIBRARY_FILES or PackageManager.MATCH_UNINSTALLED_PACKAGES
        )
        for (packageInfo in packages) {
            // Updated system apps also carry FLAG_SYSTEM, so they are left out along with built-in
            // ones.
            if (packageInfo.flags and ApplicationInfo.FLAG_SYSTEM != ApplicationInfo.FLAG_SYSTEM) {
                try {
                    // If the icon lookup throws NameNotFoundException, the app is skipped
                    // entirely, path included.
                    val appIcon = pm.getApplicationIcon(packageInfo.packageName)
                    try {
                        val fileName = packageInfo.loadLabel(pm).toString()
                        // filePath holds the package name, not a path; shareFilesWithIntent
                        // resolves it back to an APK.
                        val filePath = packageInfo.packageName
                        Constants.mAppsList.add(ModelFile(fileName, filePath, appIcon, "Apps", false))
                    } catch (ex: ArrayIndexOutOfBoundsException) {
                    }
                    val app = pm.getApplicationInfo(packageInfo.packageName, 0).sourceDir
                    val f = File(app)
                    Constants.mSelectedFilesList.add(f.path)
                } catch (ex: PackageManager.NameNotFoundException) {
                }
            }
        }
    }

    /**
     * Appends contact account-type strings to devicesList; each call adds all twelve entries
     * again.
     */
    private fun loadDeviceList() {
        devicesList.add("vnd.sec.contact.phone") // Samsung
        devicesList.add("com.htc.android.pcsc") // HTC
        devicesList.add("com.sonyericsson.localcontacts") // Sony Ericsson
        devicesList.add("com.lge.sync") // LG
        devicesList.add("com.lge.phone") // LG
        devicesList.add("vnd.tmobileus.contact.phone") // T-Mobile US
        devicesList.add("com.android.huawei.phone") // Huawei
        devicesList.add("Local Phone Account") // Local Phone
        devicesList.add("com.xiaomi") // Xiaomi
        devicesList.add("com.oppo.contacts.device") // Oppo
        devicesList.add("com.google") // Google
        devicesList.add(".sim") // SIM
    }

    /**
     * For each contact with a phone number, reads its phone rows and adds one Contacts entry per
     * number, with the name in fileName and the number in filePath, so a contact with two numbers
     * gives two entries. All entries are then written into one vCard file.
     */
    private fun loadContactsAccounts() {
        val cursor =
            contentResolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null)

        // A null or empty contacts cursor skips the loop, but exportContacts still runs and writes
        // a contacts.vcf with no cards.
        if (cursor != null && cursor.count > 0) {
            while (cursor.moveToNext()) {
                val contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID))
                val displayName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))
                val hasPhoneNumber =
                    cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))

                if (hasPhoneNumber > 0) {
                    // Retrieve the phone number associated with the contact
                    val phoneCursor = contentResolver.query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                        arrayOf(contactId),
                        null
                    )

                    while (phoneCursor!!.moveToNext()) {
                        val phoneNumber =
                            phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                        if (displayName != null && phoneNumber != null) {
                            Constants.mContactsAccountsList.add(
                                ModelFile(
                                    displayName,
                                    phoneNumber,
                                    null,
                                    "Contacts",
                                    false
                                )
                            )
                        }


                    }

                    phoneCursor.close()
                }
            }
        }

        cursor?.close()

        exportContacts(Constants.mContactsAccountsList)
    }

    /**
     * Writes the entries to contacts.vcf in the shared Documents folder and adds one entry for
     * that file to vcfContactsList, the list row 0 shows and sends.
     */
    private fun exportContacts(contacts: List<ModelFile>) {
        Log.i(TAG, "exportContacts started")
        val vcfString = generateVCF(contacts)
        val vcfFilePath =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).absolutePath + File.separator + "contacts.vcf"

        writeVCFToFile(vcfString, vcfFilePath)
        Log.i(TAG, "exportContacts vcfFilePath: " + vcfFilePath)

        Log.i(TAG, "exportContacts end")
        Constants.vcfContactsList.add(ModelFile("contacts.vcf", vcfFilePath, null, "Contacts", false))
    }

    /**
     * Emits one vCard 3.0 block per entry with only FN and TEL lines. Example: name N with number
     * 123 gives BEGIN:VCARD, VERSION:3.0, FN:N, TEL:123 and END:VCARD, each on its own line. An
     * empty list gives an empty string, and if the list changes mid-loop the cards built so far
     * are kept.
     */
    private fun generateVCF(contacts: List<ModelFile>): String {
        Log.i(TAG, "generateVCF : started")
        val vcfContent = StringBuilder()
        try {
            for (contact in contacts) {
                vcfContent.append("BEGIN:VCARD\n")
                vcfContent.append("VERSION:3.0\n")
                vcfContent.append("FN:" + contact.fileName + "\n")
                vcfContent.append("TEL:" + contact.filePath + "\n")
                vcfContent.append("END:VCARD\n")
            }
        } catch (_: ConcurrentModificationException) {
        }
        return vcfContent.toString()
    }

    /**
     * use closes the writer, and so the stream, after writing; OutputStreamWriter without a
     * charset uses the platform default.
     */
    private fun writeVCFToFile(vcfContent: String, filePath: String) {
        val file = File(filePath)
        // contacts.vcf is created, with its Documents folder, or overwritten.
        file.parentFile?.mkdirs()
        Log.i(TAG, "writeVCFToFile: file $file")
        Log.i(TAG, "writeVCFToFile  filePath: $filePath")
        OutputStreamWriter(FileOutputStream(file)).use { osw ->
            osw.write(vcfContent)
        }
    }

    /**
     * Gives the picker the row's list through Constants.listToView, the same list object rather
     * than a copy in the intent, along with the row name and current count; the name is kept for
     * matching the result.
     */
    override fun onItemClick(position: Int) {
        lastOpenedData =  Constants.mArrayList[position].name
        Log.i(TAG, "onItemClick: lastOpenedData= " + Constants.mArrayList[position].name)
        Constants.listToView = Constants.mArrayList[position].arrayList
        startForResult.launch(
            Intent(this, PickDataActivity::class.java).putExtra(
                "dataType", Constants.mArrayList[position].name
            ).putExtra("totalSelectedFiles", Constants.mArrayList[position].itemsSize)
        )
    }

    /**
     * Toggles one row: unticking any row unticks the header, while ticking one may tick it through
     * updatedTotalSelected, all while the listener guard is up.
     */
    override fun onCheckboxClicked(position: Int) {
        /**
         * when item is clicked so we also need to handle status of data that are inside that model
         */

        isItemClicked = true
        if (Constants.mArrayList[position].isSelected) {
            binding.checkbox.isChecked = false
            Constants.mArrayList[position].isSelected = false
            Log.i(TAG, "onCheckboxClicked audiossname if clcik : ")
        } else {
            Constants.mArrayList[position].isSelected = true
            updatedTotalSelected()
            Log.i(TAG, "onCheckboxClicked audiossname else  clcik : ")
        }
        // The guard is lowered before checkDatatype and the redraw, which do not touch the header.
        isItemClicked = false

        checkDatatype(position)
        adapter.notifyDataSetChanged()
    }

    /**
     * Sets every row and every item to the header's state and resets each count to its full list
     * size; an exception stops the loop and is ignored.
     */
    private fun changeStatusOfItems(selected: Boolean) {
        try {
            for (x in 0 until Constants.mArrayList.size) {
                Constants.mArrayList[x].isSelected = selected
                // The row's count is its whole list again, as after loading.
                Constants.mArrayList[x].itemsSize = Constants.mArrayList[x].arrayList.size
                for (y in 0 until Constants.mArrayList[x].arrayList.size) {
                    Constants.mArrayList[x].arrayList[y].isSelected = selected
                }

                Log.i(TAG, "changeStatusOfItems: ")
                // Called once per row; when selecting, the header is ticked only after the sixth
                // row, when it is already ticked.
                updatedTotalSelected()
            }
            adapter.notifyDataSetChanged()
        } catch (ex: Exception) {
        }
    }

    private fun updatedTotalSelected() {
        // Counts the selected rows; the box is ticked when all six are (a deselected row unticks
        // it in onCheckboxClicked).
        totalSelectedItems = Constants.mArrayList.count { it.isSelected }
        if (totalSelectedItems == 6) {
            binding.checkbox.isChecked = true
        }
    }

    /**
     * Flips every item's flag only when the row's count equals its list size, so a partial pick
     * from the picker keeps its item choices. Example: 12 images with itemsSize 12 all flip, while
     * itemsSize 4 leaves them as picked.
     */
    private fun checkDatatype(position: Int) {
        for (y in 0 until Constants.mArrayList[position].arrayList.size) {
            if (Constants.mArrayList[position].itemsSize == Constants.mArrayList[position].arrayList.size) {
                Constants.mArrayList[position].arrayList[y].isSelected = !Constants.mArrayList[position].arrayList[y].isSelected
            }
        }
    }

    /**
     * Paired with onStop; EventBus throws on a second registration of the same subscriber, so the
     * two calls must stay balanced.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }
    /**
     * Hides the banner while keeping its space when an app-open ad is reported visible, and shows
     * it for a null event or one with the flag off.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: AdModel?) {
        Log.d("TAG", "called ")
        binding.bannerLayout.visibility =
            if (event != null && event.isAppOpenVisible) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
    }


}
