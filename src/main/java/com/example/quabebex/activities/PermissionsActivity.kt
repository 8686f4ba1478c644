/*
 * Gates entry into the app on runtime permissions and, from Android 11 on, all-files storage
 * access. Tapping the button checks every entry of Constants.permissionList and requests any that
 * are missing. The answer arrives in onRequestPermissionsResult, which either offers to ask again,
 * sends the user to the app's settings page, or moves on to openConnectionScreen once nothing was
 * denied. That step then makes sure the app is an external storage manager, using
 * permissionLauncher when it has to go to the settings screen. Finally openNext picks the consent
 * screen or the user-type screen from a preference key and closes this activity. Four arrow icons
 * each show or hide an explanation text; they have no part in the permission flow.
 */
package com.example.quabebex.activities

import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.view.View
import android.view.animation.AnimationUtils
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.example.quabebex.R
import com.example.quabebex.databinding.ActivityPermissionsBinding
import com.example.quabebex.utils.Constants
import com.example.quabebex.utils.Utils

class PermissionsActivity : AppCompatActivity() {

    private lateinit var binding: ActivityPermissionsBinding
    /**
     * Each flag records whether its section's text is expanded; its click listener flips it
     * together with the arrow icon and the text's visibility.
     */
    private var isStorageDown = false
    private var isLocationDown = false
    private var isContactsDown = false
    private var isCameraDown = false
    private lateinit var sharedPreferences: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utils.changeLanguage(this, Constants.languageCode)
        binding = ActivityPermissionsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // openNext reads the "userConsent" key from this preferences file, so it must be assigned
        // here, before the button can be pressed.
        sharedPreferences = getSharedPreferences(Constants.appName, MODE_PRIVATE)

        binding.btnLetsGo.setOnClickListener {
            // True only when nothing is missing; otherwise a request has just been made and the
            // flow resumes in onRequestPermissionsResult.
            if (checkAndRequestPermissions()) {
                openConnectionScreen()
            }
        }

        val animationSlideDown = AnimationUtils.loadAnimation(applicationContext, R.anim.slide_down_anim)
        val animationSlideUp = AnimationUtils.loadAnimation(applicationContext, R.anim.slide_up_anim)
        // Expanded goes to collapsed (down arrow, text gone) and collapsed goes to expanded (up
        // arrow, text visible); the other three sections follow the same pattern.
        binding.ivStorageDown.setOnClickListener {
            if (isStorageDown) {
                isStorageDown = false
                binding.ivStorageDown.setImageResource(R.drawable.ic_down)
                binding.tvStorage.visibility = View.GONE
            } else {
                isStorageDown = true
                binding.ivStorageDown.setImageResource(R.drawable.ic_up)
                binding.tvStorage.visibility = View.VISIBLE
            }
        }
        binding.ivContactsDown.setOnClickListener {
            if (isContactsDown) {
                binding.ivContactsDown.setImageResource(R.drawable.ic_down)
                binding.tvContacts.visibility = View.GONE
                isContactsDown = false
            } else {
                binding.ivContactsDown.setImageResource(R.drawable.ic_up)
                binding.tvContacts.visibility = View.VISIBLE
                isContactsDown = true
            }
        }
        binding.ivLocationDown.setOnClickListener {
            if (isLocationDown) {
                binding.ivLocationDown.setImageResource(R.drawable.ic_down)
                binding.tvLocation.visibility = View.GONE
                isLocationDown = false
            } else {
                binding.ivLocationDown.setImageResource(R.drawable.ic_up)
                binding.tvLocation.visibility = View.VISIBLE
                isLocationDown = true
            }
        }
        binding.ivCameraDown.setOnClickListener {
            if (isCameraDown) {
                binding.ivCameraDown.setImageResource(R.drawable.ic_down)
                binding.tvCamera.visibility = View.GONE
                isCameraDown = false
            } else {
                binding.ivCameraDown.setImageResource(R.drawable.ic_up)
                binding.tvCamera.visibility = View.VISIBLE
                isCameraDown = true
            }
        }
    }

    private fun openConnectionScreen() {
        // All-files access exists only from API 30 (R), so on older versions this check is skipped
        // and openNext runs at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                try {
                    val uri = Uri.parse("package:$packageName")
                    val intent = Intent(
                        Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                        uri
                    )
                    // The result comes back to permissionLauncher; if the user returns without
                    // granting access, the screen stays open and the button can be tapped again.
                    permissionLauncher.launch(intent)
                } catch (e: Exception) {
                    // Taken when the per-app settings screen cannot be started; it opens the
                    // general all-files access list with startActivity, so no callback continues
                    // the flow when the user comes back.
                    val intent = Intent()
                    intent.action = Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION
                    startActivity(intent)
                }
            } else {
                openNext()
            }
        } else {
            openNext()
        }
    }

    // Continues once all-files access has been granted in the system settings
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The launcher is registered as a property initializer, before onCreate, because
            // registerForActivityResult must be called before the activity starts. The result code
            // is never read; only the current storage-manager state decides whether to go on.
            if (Environment.isExternalStorageManager()) {
                openNext()
            }
        }

    private fun openNext() {
        // Only the key's presence is tested, not its value, so any stored value leads to
        // SelectUserTypeActivity.
        if (sharedPreferences.contains("userConsent")) {
            startActivity(Intent(this, SelectUserTypeActivity::class.java))
        } else {
            startActivity(Intent(this, UserConsentActivity::class.java))
        }
        // Finishing removes this screen from the back stack, so Back from the next screen does not
        // return here.
        finish()
    }

    private fun checkAndRequestPermissions(): Boolean {
        // Collects only the permissions not yet granted; if Constants.permissionList has none
        // missing, the method returns true without making a request.
        val listPermissionsNeeded = ArrayList<String>()
        for (item in Constants.permissionList) {
            if (ContextCompat.checkSelfPermission(this, item) != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(item)
            }
        }

        if (listPermissionsNeeded.isNotEmpty()) {
            // The request code 1234 must match the check in onRequestPermissionsResult, or the
            // answer is ignored.
            ActivityCompat.requestPermissions(
                this,
                listPermissionsNeeded.toTypedArray(),
                1234
            )
            return false
        }
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == 1234) {
            val deniedPermissions: MutableMap<Any, Any> = HashMap()

            // permissions and grantResults are parallel arrays, so index i pairs each name with
            // its own result.
            for (i in grantResults.indices) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    deniedPermissions[permissions[i]] = grantResults[i]
                }
            }

            if (deniedPermissions.isNotEmpty()) {
                for (key in deniedPermissions.keys) {
                    // Both branches break, so only the first key the HashMap yields decides which
                    // dialog appears. For example, with CAMERA permanently denied and CONTACTS
                    // denied once, the dialog depends on which key comes first. A false rationale
                    // after a denial usually means the user chose not to be asked again.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(
                            this, key as String)
                    ) {
                        // One dialog is shown, whichever permissions were denied: its button asks
                        // for all of them again.
                        showDialog(
                            "", "This App needs Permissions.", "Yes, Grant Permissions",
                            { dialog, _ ->
                                dialog.dismiss()
                                // Asks again for whatever is still missing; the new answer comes
                                // back through this same method.
                                checkAndRequestPermissions()
                            },
                            "No, Exit App",
                            { dialog, _ ->
                                dialog.dismiss()
                                finish()
                            }, false
                        )
                        break
                    } else {
                        // The system will no longer show the request dialog for this permission,
                        // so the user is sent to the app's details page to grant it by hand.
                        showDialog(
                            "",
                            "You have denied some permissions. Allow all Permissions at[AppSettings] > [Permissions]",
                            "Go to AppSettings",
                            { dialog, _ ->
                                dialog.dismiss()
                                val intent = Intent(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", packageName, null)
                                )
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                // Nothing rechecks permissions when the user returns from
                                // settings; the button has to be tapped again.
                                startActivity(intent)
                            },
                            "No Exit App",
                            { dialog, _ -> dialog.dismiss()
                                finish()
                            }, false
                        )
                        break
                    }
                }
            } else {
                // Every requested permission was granted, so the flow moves on to the
                // storage-manager step.
                openConnectionScreen()
            }
        }
    }
    
    /**
     * Builds and shows a two-button AlertDialog. Both callers pass isCancelAble as false, so Back
     * and taps outside the dialog do not dismiss it, and the user must pick one of the buttons.
     */
    private fun showDialog(
        title: String?, msg: String?, positiveLabel: String?,
        positiveOnClick: DialogInterface.OnClickListener?, negativeLabel: String?,
        negativeOnClick: DialogInterface.OnClickListener?, isCancelAble: Boolean
    ): AlertDialog {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(title)
        builder.setCancelable(isCancelAble)
        builder.setMessage(msg)
        builder.setPositiveButton(positiveLabel, positiveOnClick)
        builder.setNegativeButton(negativeLabel, negativeOnClick)
        val dialog = builder.create()
        dialog.show()
        return dialog
    }
}
