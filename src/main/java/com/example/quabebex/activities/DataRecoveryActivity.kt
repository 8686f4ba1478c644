/*
 * Scans external storage for files, sorts them into five DataRecoveryFragment tabs and copies the
 * ones the user picks into a "Recovered File" folder before opening RecoveredDataActivity. The
 * scan walks the directory tree on an IO coroutine while a dialog is shown, and each file it
 * places is handed to a fragment on the UI thread. Fragments report picks through addFile and
 * removeFile, which fill recoverFilesList and switch the recover button on or off. Recovery,
 * reached after an interstitial for non-subscribers, copies the listed files on IO, counts
 * failures in notRecovered and then reports back on the main thread. AdModel events arriving
 * between onStart and onStop show or hide the banner.
 */
package com.example.quabebex.activities

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Environment
import android.os.SystemClock
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import cc.cloudist.acplibrary.ACProgressConstant
import cc.cloudist.acplibrary.ACProgressFlower
import com.example.quabebex.R
import com.example.quabebex.adapters.SwipeViewPagerAdapter
import com.example.quabebex.ads.newAds.AdsManager
import com.example.quabebex.ads.newAds.appOpenPkg.AdModel
import com.example.quabebex.databinding.ActivityDataRecoveryBinding
import com.example.quabebex.fragments.DataRecoveryFragment
import com.example.quabebex.utils.Constants
import com.example.quabebex.utils.Utils
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.nio.channels.FileChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DataRecoveryActivity : AppCompatActivity() {

    private lateinit var binding: ActivityDataRecoveryBinding
    private lateinit var swipeViewPagerAdapter: SwipeViewPagerAdapter
    private lateinit var imagesFragment: DataRecoveryFragment
    private lateinit var videosFragment: DataRecoveryFragment
    private lateinit var audiosFragment: DataRecoveryFragment
    private lateinit var documentsFragment: DataRecoveryFragment
    private lateinit var hiddenFilesFragment: DataRecoveryFragment

    private var totalImages = 0
    private var totalVideos = 0
    private var totalAudios = 0
    private var totalHiddenFiles = 0

    private val TAG = "DataRecoveryActivityss"

    /**
     * Paths picked for recovery, in pick order; read by startRecoveringFiles by index.
     */
    var recoverFilesList = ArrayList<String>()
    /** Selected files that the last recovery could not copy. */
    private var notRecovered = 0
    /**
     * Assigned by showMovingFilesDialog each time recovery starts, so it is set before the
     * coroutine in startDataRecovery dismisses it.
     */
    lateinit var progressDialog: ACProgressFlower
    /**
     * The scanning dialog, assigned in showDialog before the scan coroutine starts, so the
     * coroutine can dismiss it.
     */
    lateinit var dialog: Dialog

    // Rescans storage once all-files access has been granted
    private val permissionListener: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (Environment.isExternalStorageManager()) {
                initScanning()
            }
        }


    //---------------//
    //---On Create---//
    //----------------//

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utils.changeLanguage(this, Constants.languageCode)
        binding = ActivityDataRecoveryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (Constants.isSubscribed) {
            binding.bannerLayout.visibility = View.GONE
        }
        initAdapter()
        showDialog()

        // The whole tree walk runs off the main thread; the dialog is closed on Main only after
        // initScanning returns, and an IllegalStateException from dismiss is swallowed.
        CoroutineScope(Dispatchers.IO).launch {
            initScanning()
            withContext(Dispatchers.Main) {
                if (dialog != null) {
                    if (dialog.isShowing) {
                        try {
                            dialog.dismiss()
                        } catch (e: IllegalStateException) {
                        }
                    }
                }
            }
        }

        binding.ivBack.setOnClickListener {
            onBackPressed()
        }

        // Non-subscribers get an interstitial first, and recovery starts only from the listener's
        // onAdClosed callback.
        binding.btnRecover.setOnClickListener {
            if (!Constants.isSubscribed) {

                AdsManager.instance.showInterstitial(this,true ,this,
                    object : AdsManager.InterstitialAdListener{
                        override fun onAdClosed() {
                            startDataRecovery()
                        }

                    })

            } else {
                startDataRecovery()
            }
        }
    }

    fun startDataRecovery() {
        showMovingFilesDialog()

        CoroutineScope(Dispatchers.IO).launch {
            startRecoveringFiles()
            withContext(Dispatchers.Main) {
                if (progressDialog != null) {
                    progressDialog.dismiss()
                }

                // The recovered-data screen is opened only after every selected file has been
                // copied or counted as not recovered.
                val intent =
                    Intent(this@DataRecoveryActivity, RecoveredDataActivity::class.java)
                startActivity(intent)

                finish()
                // With three picked files of which one no longer exists, notRecovered ends at 1
                // and the toast reads "1 files could not be recovered".
                Utils.showToast(this@DataRecoveryActivity, if (notRecovered == 0) "Files successfully recovered"
                    else "$notRecovered files could not be recovered")
            }
        }
    }

    private fun showMovingFilesDialog() {
        progressDialog = ACProgressFlower.Builder(this)
            .direction(ACProgressConstant.DIRECT_CLOCKWISE)
            .themeColor(Color.WHITE)
            .text("Recovering your files...")
            .textSize(12)
            .build()
        progressDialog.show()
        // Back cannot close the progress dialog, so it stays up until the copy coroutine dismisses
        // it.
        progressDialog.setCancelable(false)
    }


    private fun initAdapter() {
        swipeViewPagerAdapter = SwipeViewPagerAdapter(supportFragmentManager)

        // ViewPager keeps up to four pages on each side of the current one alive, so with five
        // tabs none of the fragments is destroyed while the user swipes and scan results keep
        // landing in live fragments.
        binding.viewPager.offscreenPageLimit = 4
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        // After a turn of the phone the pager shows the tabs Android restored, so the scan fills those.
        val restored = supportFragmentManager.fragments.filterIsInstance<DataRecoveryFragment>()
        // A restored fragment is matched by its exact type string, so these strings must equal the
        // ones passed to the DataRecoveryFragment constructor.
        imagesFragment = restored.find { it.type == "Images" } ?: DataRecoveryFragment("Images")
        videosFragment = restored.find { it.type == "Videos" } ?: DataRecoveryFragment("Videos")
        audiosFragment = restored.find { it.type == "Audios" } ?: DataRecoveryFragment("Audios")
        documentsFragment = restored.find { it.type == "Documents" } ?: DataRecoveryFragment("Documents")
        hiddenFilesFragment = restored.find { it.type == "Hidden Files" } ?: DataRecoveryFragment("Hidden Files")

        // The order of these calls sets the tab order.
        swipeViewPagerAdapter.addFragment(imagesFragment, getString(R.string.images))
        swipeViewPagerAdapter.addFragment(videosFragment, getString(R.string.videos))
        swipeViewPagerAdapter.addFragment(audiosFragment, getString(R.string.audios))
        swipeViewPagerAdapter.addFragment(documentsFragment, getString(R.string.documents))
        swipeViewPagerAdapter.addFragment(hiddenFilesFragment, getString(R.string.hidden_files))

        binding.viewPager.adapter = swipeViewPagerAdapter

    }

    /**
     * Appends without a duplicate check, so a path added twice is listed twice and needs two
     * removeFile calls before the button turns off.
     */
    fun addFile(path: String) {
        Log.i(TAG, "addFile: $path")
        recoverFilesList.add(path)
        binding.btnRecover.isEnabled = true
    }

    /**
     * Removes one occurrence of the path; the button is disabled only once no paths are left.
     */
    fun removeFile(path: String) {
        Log.i(TAG, "removeFile: $path")
        recoverFilesList.remove(path)
        if (recoverFilesList.isEmpty()) {
            binding.btnRecover.isEnabled = false
        }
    }

    /**
     * The walk starts at the primary external storage root and covers every readable subfolder
     * beneath it.
     */
    private fun initScanning() {
        val internalStorageDir =
            File(Environment.getExternalStorageDirectory().path).path
        scanAllData(internalStorageDir)
    }

    //-----------------------------------//
    //---    Scanning of All data     ---//
    //-----------------------------------//
    private fun scanAllData(currentPath: String) {

        // listFiles gives null for a folder that cannot be read, and that folder is then skipped
        // without error.
        val fileList = File(currentPath).listFiles()
        if (fileList != null) {
            for (file in fileList) {
                if (file.exists()) {
                    if (file.isFile) {
                        val fileName = file.name
                        // Files with no dot in their name are never placed in any tab.
                        if (fileName.contains(".")) {
                            // The extension keeps its dot and starts at the last one, so
                            // "trip.backup.jpg" gives ".jpg"; matching is an exact string lookup
                            // in the Constants lists, so case must match their entries.
                            val ext = fileName.substring(fileName.lastIndexOf("."))

                            // Fragments update their views, so each placement is posted to the UI
                            // thread as its own task, holding the file of that loop pass.
                            runOnUiThread {
                                // The leading-dot test comes first, so ".cover.jpg" goes to Hidden
                                // Files and not Images.
                                if (file.name.startsWith(".")) {
                                    hiddenFilesFragment.updateData(file)
                                } else if (Constants.imagesExtList.contains(ext)) {
                                    imagesFragment.updateData(file)
                                } else if (Constants.videosExtList.contains(ext)) {
                                    videosFragment.updateData(file)
                                } else if (Constants.audiosExtList.contains(ext)) {
                                    audiosFragment.updateData(file)
                                } else if (Constants.documentsExtList.contains(ext)) {
                                    documentsFragment.updateData(file)
                                }
                            }
                        }
                    } else if (file.isDirectory) {
                        // Recursion depth follows the folder nesting depth.
                        scanAllData(file.path)
                    }
                }
            }
        }
    }


    //-----------------------------------//
    //---        Copying Files        ---//
    //-----------------------------------//
    private fun startRecoveringFiles() {

        // The leading slash in the child name still resolves to a folder directly under the
        // storage root.
        val recover =
            File(Environment.getExternalStorageDirectory(), "/Recovered File")

        if (!recover.exists()) {
            recover.mkdirs()
        }

        // Reset on each run so the toast counts only this run's failures.
        notRecovered = 0
        var i = 0
        // len is fixed before the loop and each index is checked against the current size, so if
        // picks are removed while copying, indices past the shorter list are skipped without being
        // counted; with len 5 and a list shrunk to 3, indices 3 and 4 are skipped.
        val len = recoverFilesList.size

        while (i < len) {
            if (i < recoverFilesList.size) {
                val filePath = File(recoverFilesList[i])
                // A path whose file has vanished since the scan counts as not recovered.
                if (filePath.exists()) {
                    moveFile(filePath, recover)
                } else {
                    notRecovered++
                }
            }
            i++
        }
    }

    /**
     * Copies the file into dir and leaves the source in place; a FileNotFoundException from
     * opening either stream adds one to notRecovered.
     */
    private fun moveFile(file: File, dir: File) {
        try {
            // A file already in the folder (the scan lists recovered files too) stays as it is.
            if (file.canonicalFile.parentFile == dir.canonicalFile) return
            // A name already taken there gets a number, so two picked files of one name both stay.
            var newFile = File(dir, file.name)
            var number = 1
            while (newFile.exists()) {
                // The number goes between base name and extension and rises until a free name is
                // found: with "a.jpg" and "a_1.jpg" present, the copy becomes "a_2.jpg"; a name
                // without extension gets "notes_1".
                newFile = File(dir, file.nameWithoutExtension + "_" + number++ +
                        file.name.removePrefix(file.nameWithoutExtension))
            }
            var out: FileChannel? = null
            var inChannel: FileChannel? = null
            try {
                out = FileOutputStream(newFile).channel
                inChannel = FileInputStream(file).channel
                // transferTo copies from position 0 for the source's full size in one call.
                inChannel.transferTo(0, inChannel.size(), out)
                inChannel.close()
            } finally {
                // The finally block closes both channels even when the transfer throws; closing
                // inChannel a second time has no effect.
                inChannel?.close()
                out?.close()
            }
        } catch (e: FileNotFoundException) {
            notRecovered++
        }
    }

    /**
     * The scanning dialog can be closed with back but not by a touch outside it; onCreate closes
     * it when the scan ends.
     */
    private fun showDialog() {
        dialog = Dialog(this)
        dialog.setContentView(R.layout.dialog_recover_data)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(true)
        dialog.show()
    }


    override fun onBackPressed() {
        finish()
    }


    /**
     * A click within debounceTime milliseconds of the last accepted click is ignored; with 600 ms,
     * clicks at 1000 and 1700 run the action but one at 1400 does not. The time is recorded after
     * the action returns.
     */
    fun View.clickWithDebounce(debounceTime: Long = 600L, action: () -> Unit) {
        this.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime: Long = 0
            override fun onClick(v: View) {
                if (SystemClock.elapsedRealtime() - lastClickTime < debounceTime) return
                else action()
                lastClickTime = SystemClock.elapsedRealtime()
            }
        })
    }

    override fun onStart() {
        super.onStart()
        // Registration is paired with unregistering in onStop, so banner events are handled only
        // while the activity is started.
        EventBus.getDefault().register(this)
    }


    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: AdModel?) {

        Log.d("TAG", "called ")
        // A null event or a false flag makes the banner visible; INVISIBLE keeps its layout space
        // while an app-open ad is showing.
        binding.bannerLayout.visibility = if (event?.isAppOpenVisible == true) View.INVISIBLE
        else View.VISIBLE
    }
}
