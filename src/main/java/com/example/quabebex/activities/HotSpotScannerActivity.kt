/*
 * Scans a QR code, parses its text as JSON into a ModelHotspot, joins the Wi-Fi network it names,
 * then starts a ClientClass aimed at that network's DHCP server address. On Android Q and later
 * the network is requested through a WifiNetworkSpecifier and the process is bound to it once it
 * is available. Older versions add a WifiConfiguration and reconnect, then wait three seconds
 * before reaching the server. handleResult shows the progress dialog and connectToServer dismisses
 * it, so the dialog must be shown before connectToServer runs. The camera runs between onResume
 * and onPause, and EventBus delivers banner visibility events between onStart and onStop.
 */
package com.example.quabebex.activities

import android.graphics.Color
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSpecifier
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.format.Formatter
import android.util.Log
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import cc.cloudist.acplibrary.ACProgressConstant
import cc.cloudist.acplibrary.ACProgressFlower

import com.example.quabebex.R
import com.example.quabebex.ads.newAds.appOpenPkg.AdModel
import com.example.quabebex.connection.ClientClass
import com.example.quabebex.databinding.ActivityHotSpotScannerBinding
import com.example.quabebex.model.ModelHotspot
import com.example.quabebex.utils.Constants
import com.google.gson.Gson
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result

import java.net.InetAddress
import java.net.UnknownHostException

import me.dm7.barcodescanner.zxing.ZXingScannerView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HotSpotScannerActivity : AppCompatActivity(), ZXingScannerView.ResultHandler {

    val TAG = javaClass.canonicalName

    /**
     * Read from the "userType" intent extra and handed to ClientClass; the !! in onCreate throws
     * if the launching intent omits it.
     */
    private lateinit var userType: String
    /**
     * Assigned only in showDialog, so any call that reaches connectToServer must come after
     * handleResult has shown it.
     */
    private lateinit var progressDialog: ACProgressFlower
    private lateinit var wifiManager: WifiManager
    private lateinit var binding: ActivityHotSpotScannerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHotSpotScannerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (Constants.isSubscribed)
            binding.bannerLayout.setVisibility(View.GONE)

        userType = intent.getStringExtra("userType")!!
        wifiManager = applicationContext.getSystemService(WIFI_SERVICE) as WifiManager

        setScannerProperties()
    }

    private fun setScannerProperties() {
        // Decoding is limited to QR codes, so other barcode types are never reported.
        binding.qrCodeScanner.setFormats(listOf(BarcodeFormat.QR_CODE))
        binding.qrCodeScanner.setAutoFocus(true)
        binding.qrCodeScanner.setLaserColor(R.color.purple_200)
        binding.qrCodeScanner.setMaskColor(R.color.dark_purple)
    }

    private fun showDialog() {
        progressDialog = ACProgressFlower.Builder(this)
            .direction(ACProgressConstant.DIRECT_CLOCKWISE)
            .themeColor(Color.WHITE)
            .text("Connecting")
            .build()

        progressDialog.show()
    }

    /**
     * Waits 2000 ms on a main-thread Handler after showing the dialog. Any exception, such as
     * malformed JSON or a null result, is only logged and no connection is attempted.
     */
    override fun handleResult(rawResult: Result?) {
        showDialog()
        Handler().postDelayed({
            try
            {
                val gson = Gson()
                // Gson maps the JSON keys onto ModelHotspot, whose ssid and password fields feed
                // both connection paths.
                val modelHotspot = gson.fromJson(rawResult!!.text, ModelHotspot::class.java)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                {
                    connectToWifiQ(modelHotspot)
                }
                else
                {
                    connectToWifi(modelHotspot)
                }
            }
            catch (e: Exception) {
                Log.e(TAG, "handleResult Exception: "+e)
            }
        }, 2000)
    }

    private fun connectToWifiQ(modelHotspot: ModelHotspot)
    {
        val connectivityManager =
            applicationContext.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager

        // Asks for a WPA2 network whose SSID matches exactly, using the scanned passphrase.
        val specifier = WifiNetworkSpecifier.Builder()
            .setSsid(modelHotspot.ssid)
            .setWpa2Passphrase(modelHotspot.password)
            .build()

        val request = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .setNetworkSpecifier(specifier)
            .build()

        connectivityManager.requestNetwork(request, object: ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)

                // Routes this process's new sockets over the hotspot network, so ClientClass's
                // traffic goes to the hotspot rather than another active network.
                connectivityManager.bindProcessToNetwork(network)
                connectToServer()
            }

            override fun onUnavailable() {
                super.onUnavailable()
                Log.e(TAG, "onUnavailable: ")
            }
        })
    }

    private fun connectToWifi(modelHotspot: ModelHotspot)
    {
        val wifiConfig = WifiConfiguration()
        // WifiConfiguration expects ASCII SSIDs and keys wrapped in double quotes, so an ssid of
        // MyHotspot is stored as "MyHotspot" including the quotes.
        wifiConfig.SSID = String.format("\"%s\"", modelHotspot.ssid)
        wifiConfig.preSharedKey = String.format("\"%s\"", modelHotspot.password)

        // addNetwork returns the new network id, or -1 if the configuration was rejected.
        val netId: Int = wifiManager.addNetwork(wifiConfig)
        wifiManager.disconnect()
        // Passing true makes the system try this network and disable the others, so the following
        // reconnect joins the hotspot.
        wifiManager.enableNetwork(netId, true)
        wifiManager.reconnect()

        // give the connection time to come up before reaching the server, without holding up
        // the main thread that runs this
        Handler().postDelayed({ connectToServer() }, 3000)
    }

    /**
     * Takes the DHCP server address of the joined network and converts the int to dotted form with
     * formatIpAddress. It resolves that to an InetAddress and starts ClientClass with the activity
     * and userType.
     */
    fun connectToServer() {
        try {
            val ipString = Formatter.formatIpAddress(wifiManager.dhcpInfo.serverAddress)

            try {
                val address = InetAddress.getByName(ipString)
                val clientClass = ClientClass(this, userType, address)
                clientClass.start()

                // Dismissed only after the client thread has been started; the catch blocks below
                // log without dismissing.
                progressDialog.dismiss()
            } catch (ex: UnknownHostException) {
                Log.e(TAG, "connectToServer: " + ex)
                ex.printStackTrace()
            }
        } catch (e: Exception) {
            Log.e(TAG, "connectToServer111: " + e)
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        binding.qrCodeScanner.startCamera()
        binding.qrCodeScanner.setResultHandler(this)
    }

    override fun onPause() {
        super.onPause()
        // Releases the camera whenever the activity leaves the foreground; onResume restarts it
        // and reattaches this handler.
        binding.qrCodeScanner.stopCamera()
    }

    override fun onStart() {
        super.onStart()
        // Registration is paired with unregister in onStop, so events arrive only while the
        // activity is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * MAIN mode delivers on the UI thread so the banner view can be changed. The banner is hidden
     * while an app-open ad is visible and shown otherwise, including for a null event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: AdModel?) {
        Log.d("TAG", "called ")
        binding.bannerLayout.setVisibility(if (event?.isAppOpenVisible == true) View.INVISIBLE else View.VISIBLE)
    }
}
