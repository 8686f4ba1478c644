/*
 * Lets the user pick Wi-Fi Direct or hotspot as the way to connect, then sends them to the
 * matching next screen with the same "userType" extra it received. A tap first checks runtime
 * permissions, then Wi-Fi state, location providers and, for a hotspot sender, the system
 * write-settings grant; each failed check opens a settings page or dialog and ends the tap, so the
 * user taps again afterwards. Permission results come back through onRequestPermissionsResult
 * under request code 1234. The banner ad is shown or hidden at creation, and an EventBus
 * subscription that lives from onStart to onStop hides it while an app-open ad is visible.
 */
package com.example.quabebex.activities

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.LocationManager
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.Button

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.example.quabebex.R
import com.example.quabebex.ads.newAds.AdsManager
import com.example.quabebex.ads.newAds.appOpenPkg.AdModel
import com.example.quabebex.databinding.NewActivitySewlectConnectionBinding
import com.example.quabebex.utils.Constants
import com.example.quabebex.utils.Utils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SelectConnectionActivity : AppCompatActivity() {
    private val TAG = "SelectConnectionActivityss"
    /**
     * Records which option was tapped last, "wifiDirect" or "hotSpot".
     */
    private var connectionType: String? = null
    /**
     * Obtained from the application context, as Android lint asks for WifiManager, because an
     * instance tied to the activity context can leak it.
     */
    private lateinit var mWifiManager: WifiManager
    /**
     * Copied from the incoming "userType" extra and passed unchanged to every next screen; only
     * the value "receiver" is treated specially.
     */
    private lateinit var userType : String
    /**
     * Set to true when the location dialog sends the user to system location settings, and back to
     * false once the Wi-Fi Direct screen is launched.
     */
    private var isSettingsOpened: Boolean = false

    private lateinit var binding: NewActivitySewlectConnectionBinding
    /**
     * Assigned only inside showLocationDialog, so code that touches it before any dialog was shown
     * must check isInitialized first.
     */
    private lateinit var locationDialog: Dialog
    private lateinit var locationManager: LocationManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utils.changeLanguage(this, Constants.languageCode)
        binding = NewActivitySewlectConnectionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (Constants.isSubscribed) {
            binding.bannerLayout.visibility = View.GONE
        } else {
            AdsManager.instance.loadBannerAd(binding.bannerLayout, this)
        }

        mWifiManager = this.applicationContext.getSystemService(WIFI_SERVICE) as WifiManager
        locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager

        try {
            userType = intent.getStringExtra("userType")!!
            Log.i("errorss", "onCreate  SelectConnectionActivity  : ${userType}")
        } catch (e: Exception) {
            Log.i("errorss", "onCreate SelectConnectionActivity : " + e.localizedMessage)
        }
        // Despite the view's name, this button only closes the screen.
        binding.ivNextbtn.setOnClickListener {
            finish()
        }
        // A "receiver" keeps the layout's default colours; any other value, such as a sender,
        // recolours the Wi-Fi option, header and phone view in the sky palette.
        if (userType == "receiver") {
            Log.i(TAG, "onCreate userType if  =: $userType")
        } else {
            Log.i(TAG, "onCreate userType  else =: $userType")
            binding.wifiConstraintLayout.setBackgroundColor( ContextCompat.getColor(this,R.color.updated_sky))
            binding.ivWifiDirect.setBackgroundColor( ContextCompat.getColor(this,R.color.updated_sky))
            binding.ivWifiDirect.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_wifi_white))
            binding.ivHotspot.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_hotspot_purple))
            binding.hotspotConstraintLayout5.background = ContextCompat.getDrawable(this,R.drawable.hotspot_design)
            binding.textView8.setTextColor(ContextCompat.getColor(this,R.color.updated_sky))
            binding.topConstraintLayouts.setBackgroundColor(ContextCompat.getColor(this,R.color.updated_sky))
            binding.phoneView.setBackgroundColor(ContextCompat.getColor(this,R.color.updated_sky))
        }

        binding.wifiConstraintLayout.setOnClickListener {
            connectionType = "wifiDirect"
            // The flow continues only when every permission is already granted; otherwise the
            // request dialog appears and the user must tap the option again.
            if (checkAndRequestPermissions()) {
                checkLocationAndContinue()
            }

        }
        binding.hotspotConstraintLayout5.setOnClickListener {
            connectionType = "hotSpot"
            if (checkAndRequestPermissions()) {
                openHotspot(userType)
            }
        }
    }

    /**
     * Needs at least one of the network or GPS location providers on, then Wi-Fi on, before it
     * opens the Wi-Fi Direct scan screen; this screen stays on the back stack.
     */
    private fun checkLocationAndContinue() {

        if (!isNetworkEnabled() && !isGPSEnabled()) {

            showLocationDialog()

        } else {

            // Reading an unassigned lateinit field throws, so the check keeps a dialog left over
            // from an earlier attempt from being touched when none was ever shown.
            if (this::locationDialog.isInitialized) {

                if (locationDialog.isShowing) {

                    locationDialog.dismiss()

                }

            }

            // Opens Wi-Fi settings and stops here; returning and tapping again re-runs all checks.
            if (!mWifiManager.isWifiEnabled) {
                startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                Utils.showToast(this,"Please Turn On Your WiFi")
                return
            }

            startActivity(
                Intent(
                    this,
                    ScanWifiDirectActivity::class.java
                ).putExtra("userType", userType)
            )
            isSettingsOpened = false
        }

    }

    /**
     * A receiver only needs Wi-Fi on before scanning for a hotspot. A sender on Android 6.0 or
     * later also needs the write-system-settings grant and a location provider; below 6.0 it goes
     * straight to hotspot creation. Each successful launch finishes this activity, so Back from
     * the next screen skips it.
     */
    private fun openHotspot(userType: String) {

        if (userType == "receiver") {
            if (!mWifiManager.isWifiEnabled) {
                startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                Utils.showToast(this,"Please Turn On Your WiFi")
            } else {
                val intent = Intent(this, HotSpotScannerActivity::class.java)
                startActivity(intent.putExtra("userType", userType))

                finish()

            }

        } else {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                // canWrite exists only from API 23, which is why the SDK check wraps it.
                if (!Settings.System.canWrite(this)) {

                    openAndroidPermissionsMenu()

                } else {

                    if (!isNetworkEnabled() && !isGPSEnabled()) {

                        showLocationDialog()

                    } else {

                        val intent = Intent(this, HotSpotCreationActivity::class.java)
                        startActivity(intent.putExtra("userType", userType))
                        finish()

                    }

                }

            } else {
                val intent = Intent(this, HotSpotCreationActivity::class.java)
                startActivity(intent.putExtra("userType", userType))
                finish()
            }
        }
    }

    private fun openAndroidPermissionsMenu() {

        val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
        // The package URI opens the write-settings toggle for this app alone rather than the full
        // list of apps.
        intent.data = Uri.parse("package:$packageName")
        startActivity(intent)

    }

    /**
     * Returns true only if every entry in Constants.permissionListOther is already granted.
     * Otherwise it requests just the missing ones and returns false; for example, with three
     * listed and one missing, a request for that one is made.
     */
    private fun checkAndRequestPermissions(): Boolean {

        val listPermissionsNeeded: MutableList<String> = ArrayList()

        for (p in Constants.permissionListOther) {
            val result = ContextCompat.checkSelfPermission(this, p)
            if (result != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(p)
            }
        }

        if (listPermissionsNeeded.isNotEmpty()) {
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
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // 1234 matches the request code used in checkAndRequestPermissions; results with other
        // codes are ignored.
        if (requestCode == 1234) {

            val permissionResults = HashMap<String, Int>()
            // For example, results [GRANTED, DENIED] give deniedCount 1 and a map holding the
            // second permission; when everything is granted nothing is shown and the tapped action
            // is not resumed.
            var deniedCount = 0

            // The two arrays line up by index, so permissions[i] is the permission whose outcome is
            // grantResults[i]; only denied entries are collected.
            for (i in grantResults.indices) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    permissionResults[permissions[i]] = grantResults[i]
                    deniedCount++
                }
            }

            if (deniedCount != 0) {
                for (entry in permissionResults.entries) {
                    val permName = entry.key

                    // True means the user denied without choosing never to be asked again, so
                    // asking again can still show the system prompt.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permName)) {
                        showDialog(
                            "",
                            "This App needs Permissions.",
                            "Yes, Grant Permissions",
                            { dialog, which ->
                                dialog.dismiss()
                                checkAndRequestPermissions()
                            },
                            "No, Exit App",
                            { dialog, which ->
                                dialog.dismiss()
                                finish()
                            },
                            false
                        )
                    } else {

                        // A false rationale after a denial means the system prompt will not
                        // reappear, so only the app's settings page can grant it; the loop stops
                        // after this one dialog.
                        showDialog("",
                            "You have denied some permissions. Allow all Permissions at" +
                                    "AppSettings > Permissions",
                            "Go to AppSettings",
                            { dialog, which ->

                                dialog.dismiss()
                                val intent = Intent(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", packageName, null)
                                )
                                // Starts the settings page as a new task, separate from this
                                // activity's task.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                startActivity(intent)
                            },
                            "No, Exit App",
                            { dialog, which ->
                                dialog.dismiss()
                                finish()
                            },
                            false
                        )

                        break
                    }
                }
            }
        }

    }

    /**
     * Builds a two-button alert; passing false for isCancelAble means only a button can close it,
     * not Back or an outside tap.
     */
    private fun showDialog(
        title: String, msg: String, positiveLabel: String,
        positiveOnClick: DialogInterface.OnClickListener, negativeLabel: String, negativeOnClick: DialogInterface.OnClickListener,
        isCancelAble: Boolean
    ): AlertDialog {

        val builder = AlertDialog.Builder(this)
        builder.setTitle(title)
        builder.setCancelable(isCancelAble)
        builder.setMessage(msg)
        builder.setPositiveButton(positiveLabel, positiveOnClick)
        builder.setNegativeButton(negativeLabel, negativeOnClick)

        val alertDialog = builder.create()
        alertDialog.show()

        return alertDialog

    }

    private fun showLocationDialog() {
        // A new Dialog is built on every call and replaces the previous reference.
        locationDialog = Dialog(this)
        locationDialog.setContentView(R.layout.dialog_location)

        val window = locationDialog.window
        // A transparent window background lets the dialog_location layout draw its own shape and
        // corners.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        locationDialog.setCanceledOnTouchOutside(false)
        locationDialog.setCancelable(true)

        locationDialog.show()
        // These lookups search the dialog's content view, so they only work after setContentView
        // above.
        val btnEnableLocation = locationDialog.findViewById<Button>(R.id.btn_enable_location)
        val btnCancel = locationDialog.findViewById<Button>(R.id.btn_cancel_location)

        btnEnableLocation.setOnClickListener {
            isSettingsOpened = true
            startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            locationDialog.dismiss()
        }

        btnCancel.setOnClickListener {
            locationDialog.dismiss()
        }
    }

    private fun isNetworkEnabled(): Boolean {
        // Any exception from the provider check counts as the provider being off, which leads to
        // the location dialog.
        return try {
            locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        } catch (e: Exception) {
            false
        }
    }

    private fun isGPSEnabled(): Boolean {
        return try {
            locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        } catch (e: Exception) {
            false
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        // Registration is paired with unregister in onStop so the subscriber is never registered
        // twice, which EventBus rejects.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    // Hides the banner while an app-open ad is on screen
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: AdModel?) {
        Log.d("TAG", "called ")
        // A null event, or one whose app-open ad is not visible, makes the banner visible again;
        // INVISIBLE keeps its space in the layout.
        binding.bannerLayout.visibility = if (event != null && event.isAppOpenVisible) View.INVISIBLE else View.VISIBLE

    }

}
