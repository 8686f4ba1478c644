/*
 * Shows three Google Drive choices (create a backup, view Drive files, restore) and acts on the
 * chosen one once a Google account is available. Tapping an option clears every highlight, tints
 * that option and stores its index in selection. Continue then proceeds straight away with the
 * last signed-in account, or launches the sign-in intent and proceeds from its result callback.
 * Restore opens a progress dialog and starts RestoreBackupDataService, whose progress and
 * completion arrive as EventBus events on the main thread. The activity is on the bus only between
 * onStart and onStop, so events posted while it is stopped never reach it.
 */
package com.example.quabebex.activities

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import com.example.quabebex.R
import com.example.quabebex.ads.newAds.appOpenPkg.AdModel
import com.example.quabebex.databinding.ActivityGoogleDriveOptionsBinding
import com.example.quabebex.databinding.DialogUpalodingFilesBinding
import com.example.quabebex.interfaces.UploadingCompleteListener
import com.example.quabebex.interfaces.UploadingListener
import com.example.quabebex.services.RestoreBackupDataService
import com.example.quabebex.utils.Constants
import com.example.quabebex.utils.Utils
import com.google.android.gms.auth.api.signin.GoogleSignIn
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GoogleDriveOptionsActivity : AppCompatActivity() {
    private lateinit var binding: ActivityGoogleDriveOptionsBinding
    private lateinit var dialogBinding: DialogUpalodingFilesBinding
    private var downloadingDialog: Dialog? = null
    /**
     * Index of the chosen option, read only by proceedToNext: 0 creates a backup, 1 views Drive
     * files, 2 restores. Any other value makes proceedToNext do nothing.
     */
    private var selection: Int = 0

    private val TAG = javaClass.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utils.changeLanguage(this, Constants.languageCode)
        binding = ActivityGoogleDriveOptionsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Subscribers never see the banner.
        if (Constants.isSubscribed) {
            binding.bannerLayout.visibility = View.GONE
        }

        handleClicks()
    }

    private fun handleClicks() {
        binding.layoutCreate.setOnClickListener {
            // Every click handler first resets all three options to the stroke_btn background and
            // black text, so only the tapped option ends up tinted and white.
            removeAllSelection()
            selection = 0
            binding.layoutCreate.background.setColorFilter(
                Color.parseColor("#5b81fe"),
                PorterDuff.Mode.SRC_ATOP
            )
            binding.tv1.setTextColor(resources.getColor(R.color.white))
            binding.btnContinue.visibility = View.VISIBLE
        }
        binding.layoutView.setOnClickListener {
            removeAllSelection()
            selection = 1
            binding.layoutView.background.setColorFilter(
                Color.parseColor("#5b81fe"),
                PorterDuff.Mode.SRC_ATOP
            )
            binding.tv2.setTextColor(resources.getColor(R.color.white))
            binding.btnContinue.visibility = View.VISIBLE
        }
        binding.layoutRestore.setOnClickListener {
            removeAllSelection()
            selection = 2
            binding.layoutRestore.background.setColorFilter(
                Color.parseColor("#5b81fe"),
                PorterDuff.Mode.SRC_ATOP
            )
            binding.tv3.setTextColor(resources.getColor(R.color.white))
            binding.btnContinue.visibility = View.VISIBLE
        }
        binding.btnContinue.setOnClickListener {
            binding.progressBar.visibility = View.VISIBLE
            // Returns the cached account, or null if no one has signed in. On null the progress
            // bar stays visible until the launcher callback hides it.
            val account = GoogleSignIn.getLastSignedInAccount(this)
            if (account != null) {
                binding.progressBar.visibility = View.GONE
                proceedToNext()
            } else {
                val googleSignInClient = Utils.buildGoogleSignInClient(this)
                resultLauncher.launch(googleSignInClient.signInIntent)
            }
        }
    }

    private fun proceedToNext() {
        when (selection) {
            0 -> {
                startActivity(
                    Intent(
                        this,
                        DisplayListOfDataActivity::class.java
                    ).putExtra("isBackup", true)
                )
            }

            1 -> {
                startActivity(Intent(this, DisplayGoogleDriveFiles::class.java))

            }

            2 -> {
                showDownloadingDialog()
            }
        }
    }

    private fun removeAllSelection() {
        binding.layoutCreate.background =
            ResourcesCompat.getDrawable(resources, R.drawable.stroke_btn, null)
        binding.layoutView.background =
            ResourcesCompat.getDrawable(resources, R.drawable.stroke_btn, null)
        binding.layoutRestore.background =
            ResourcesCompat.getDrawable(resources, R.drawable.stroke_btn, null)
        binding.tv1.setTextColor(resources.getColor(R.color.black))
        binding.tv2.setTextColor(resources.getColor(R.color.black))
        binding.tv3.setTextColor(resources.getColor(R.color.black))
    }

    /**
     * This is a property initialiser, so the launcher is registered while the activity is being
     * constructed, before it starts, as the Activity Result API requires. A RESULT_OK with
     * non-null data proceeds with the stored selection. Any other outcome only hides the progress
     * bar and leaves the user on this screen.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            binding.progressBar.visibility = View.GONE
            if (it.resultCode == Activity.RESULT_OK) {
                val intent = it.data
                if (intent != null) {
                    Log.e(TAG, "Data not null")
                    proceedToNext()

                } else
                    Log.e(TAG, "Data null")
            }
        }
    /**
     * Continue is disabled here and nothing in this class enables it again, even if the dialog is
     * cancelled. The counter shows 0/0 until the first progress event arrives. Done dismisses the
     * dialog and finishes the activity.
     */
    private fun showDownloadingDialog() {
        dialogBinding = DialogUpalodingFilesBinding.inflate(layoutInflater)
        binding.btnContinue.isEnabled = false
        downloadingDialog = Dialog(this)
        downloadingDialog!!.setContentView(dialogBinding.root)
        downloadingDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        downloadingDialog!!.setCanceledOnTouchOutside(true)
        downloadingDialog!!.setCancelable(true)
        downloadingDialog!!.show()
        dialogBinding.tvTop.text = getString(R.string.restoring)
        dialogBinding.tvTotalFilesTransfer.text = getString(R.string.restoring_items) + " 0/0"
        dialogBinding.btnDoneUploading.setOnClickListener {
            downloadingDialog!!.dismiss()
            finish()
        }
        startDownloadingFiles()
    }

    /**
     * From API 26 (O) on, a background-started service must be launched with
     * startForegroundService. The platform then expects the service to call startForeground soon
     * after.
     */
    private fun startDownloadingFiles() {
        val serviceIntent = Intent(this, RestoreBackupDataService::class.java)
        serviceIntent.action = "Start Service"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(serviceIntent)
        } else {
            startService(serviceIntent)
        }
    }

    /**
     * The null check on downloadingDialog also guards dialogBinding, which is lateinit and is set
     * only together with the dialog. The percentage is computed from the bar after max and
     * progress are set. For example, max 40 and progress 10 give 10f/40*100 = 25, shown as "25 %".
     * With max 0 the division yields NaN, and NaN.toInt() shows "0 %".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun uploadingProgress(progress: UploadingListener) {
        if (downloadingDialog != null) {
            dialogBinding.fileUploadingProgressBar.max = progress.maxProgress
            dialogBinding.fileUploadingProgressBar.progress = progress.currentProgress
            dialogBinding.tvTotalFilesTransfer.text =
                getString(R.string.restoring_items) + " ${progress.currentFileNum}/${progress.totalFiles}"
            dialogBinding.tvPercentage.text =
                "${((dialogBinding.fileUploadingProgressBar.progress.toFloat() / dialogBinding.fileUploadingProgressBar.max) * 100).toInt()} %"
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun uploadingCompleteListener(uploadingCompleteListener: UploadingCompleteListener) {
        // A completion that arrives before a restore dialog exists (a backup's, say) is ignored;
        // dialogBinding is only initialised together with the dialog.
        if (downloadingDialog == null) return
        // Done is revealed for both outcomes, so the user can always leave once the service
        // reports completion.
        dialogBinding.btnDoneUploading.visibility = View.VISIBLE
        val message = uploadingCompleteListener.message
        dialogBinding.tvTotalFilesTransfer.text = message
        // This is an exact string match. Any other message, including an error text, falls into
        // the success branch and fills the bar to 100 %.
        if (message == "No Backup Found") {
            dialogBinding.fileUploadingProgressBar.visibility = View.GONE
            dialogBinding.tvPercentage.visibility = View.GONE
        } else {
            dialogBinding.fileUploadingProgressBar.progress =
                dialogBinding.fileUploadingProgressBar.max
            dialogBinding.tvPercentage.text = "100 %"

        }
    }

    override fun onStart() {
        super.onStart()
        // Registration in onStart is paired with unregistration in onStop, so the subscriber
        // methods run only while the activity is visible. Registering twice without unregistering
        // would make EventBus throw.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: AdModel?) {
        Log.d("TAG", "called ")
        // Subscribers never see the banner. For others, a null event or a hidden app-open ad shows
        // it; a visible app-open ad makes it INVISIBLE, keeping its layout space.
        binding.bannerLayout.setVisibility(if (Constants.isSubscribed) View.GONE else if (event == null) View.VISIBLE else if (event.isAppOpenVisible) View.INVISIBLE else View.VISIBLE)
    }
}
