/*
 * Shows a QR code that carries the credentials of a Wi-Fi hotspot the device itself opens, then
 * starts a ServerClass. On API 26 and later a local-only hotspot is requested and its result
 * arrives later through a callback. Older releases enable the access point directly through
 * reflection. Either path hands SSID and key to generateQRCodeForHotspot, which renders the QR and
 * then calls startServer. The current reservation is kept in the shared
 * Constants.localOnlyHotspotReservation so the next request can close it first.
 */
package com.example.quabebex.activities

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.example.quabebex.R
import com.example.quabebex.connection.ServerClass
import com.example.quabebex.databinding.ActivityHotSpotCreationBinding
import com.example.quabebex.model.ModelHotspot
import com.example.quabebex.utils.Constants
import com.example.quabebex.utils.QRHelperClass
import com.example.quabebex.utils.Utils
import com.google.gson.Gson
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import java.lang.reflect.Method

class HotSpotCreationActivity : AppCompatActivity() {
    private lateinit var binding: ActivityHotSpotCreationBinding
    private lateinit var wifiManager: WifiManager
    private val TAG = "HotSpotCreationActivityss"
    private lateinit var userType: String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utils.changeLanguage(this, Constants.languageCode)
        binding = ActivityHotSpotCreationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The extra is required, and the !! throws if it is missing. The value "receiver" hides
        // the social-media entry and keeps the default colours; any other value recolours the top
        // area.
        userType = intent.getStringExtra("userType")!!
        binding.ivNextbtn.setOnClickListener {
            finish()
        }
        binding.btnRefresh.setOnClickListener {
            // The toast appears right away even on API 26 and later, where the hotspot and the new
            // QR only arrive later through the callback.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) createHotspotForO() else createHotspot()
            Utils.showToast(this, "QR code updated")
        }
        if (userType == "receiver") {
            Log.i(TAG, "onCreate if : $userType")
        } else {
            binding.topConstraintLayouts.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.updated_sky
                )
            )
            binding.phoneView.setBackgroundColor(ContextCompat.getColor(this, R.color.updated_sky))
        }
        // Must be assigned before the creation calls further down, or the lateinit access in them
        // throws.
        wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

        if (userType == "receiver") {
            binding.layoutSocialMedia.visibility = View.GONE
        }

        binding.layoutSocialMedia.setOnClickListener {
            startActivity(
                Intent(
                    this,
                    DisplayListOfDataActivity::class.java
                ).putExtra("socialMedia", true)
            )
            // The activity closes after launching the list, so returning does not land back on
            // this screen.
            finish()
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createHotspotForO()
        } else {
            createHotspot()
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createHotspotForO() {
        // Without fine-location permission this returns silently, so no QR is shown and no server
        // is started.
        if (ActivityCompat.checkSelfPermission(
                this,
                android.Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        // Release any previous reservation before requesting a new one
        Constants.localOnlyHotspotReservation?.close()
        try {
            wifiManager.startLocalOnlyHotspot(object : WifiManager.LocalOnlyHotspotCallback() {
                override fun onStarted(reservation: WifiManager.LocalOnlyHotspotReservation) {
                    super.onStarted(reservation)
                    // The reservation is stored only when it exposes a configuration; otherwise
                    // nothing is kept or displayed.
                    if (reservation.wifiConfiguration != null) {
                        Constants.localOnlyHotspotReservation = reservation
                        generateQRCodeForHotspot(
                            ModelHotspot(
                                reservation.wifiConfiguration!!.SSID,
                                reservation.wifiConfiguration!!.preSharedKey
                            )
                        )
                    }
                }
            }, Handler())

        } catch (e: java.lang.Exception) {
            // Any exception thrown while making the request ends the screen.
            Utils.showToast(this, "Something went wrong\n" + "Please try later")
            finish()
        }
    }

    // Enables the access point through hidden WifiManager methods
    private fun createHotspot() {
        try {
            val methodConfig: Method =
                wifiManager.javaClass.getMethod("getWifiApConfiguration")
            // Any failure in this block, such as a missing method or a null configuration, is
            // caught below and leaves no QR and no server.
            val config = methodConfig.invoke(wifiManager) as WifiConfiguration
            val methodHotSpot = wifiManager.javaClass.getMethod(
                "setWifiApEnabled",
                WifiConfiguration::class.java,
                Boolean::class.javaPrimitiveType
            )
            // The returned Boolean is not checked, so the QR is built from the configuration
            // whether or not enabling succeeded.
            methodHotSpot.invoke(wifiManager, config, true) as Boolean
            generateQRCodeForHotspot(ModelHotspot(config.SSID, config.preSharedKey))
        } catch (e: Exception) {
        }
    }

    private fun generateQRCodeForHotspot(model: ModelHotspot) {
        try {
            val gson = Gson()
            // The QR encodes the whole ModelHotspot as a JSON string.
            val modelString = gson.toJson(model)
            val bitmap =
                QRHelperClass.newInstance(this)?.setContent(modelString)
                    ?.setErrorCorrectionLevel(ErrorCorrectionLevel.Q)
                    ?.setMargin(2)?.getQRCOde()
            binding.ivCode.setImageBitmap(bitmap)
            // Each successful QR generation, including each refresh, constructs and starts a new
            // ServerClass.
            startServer()
        } catch (e: Exception) {
        }
    }

    private fun startServer() {
        ServerClass(this, this, userType).start()
    }
}
