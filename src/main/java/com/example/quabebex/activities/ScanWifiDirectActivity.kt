/*
 * Discovers nearby Wi-Fi Direct peers, lists them, and on a tap connects to the chosen one; once a
 * group forms it starts ServerClass on the group owner and ClientClass, given the owner's address,
 * on the other side. onCreate gets the system services, builds the P2P channel and receiver,
 * removes any existing group, wires the list and then starts a scan. Scan and connect calls only
 * start work: peer lists and connection results come back through peerListListener and
 * mConnectionListener, public properties this class never invokes itself. The receiver is
 * registered only while resumed, and EventBus only between onStart and onStop.
 */
package com.example.quabebex.activities

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.app.ProgressDialog
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.net.wifi.WpsInfo
import android.net.wifi.p2p.WifiP2pConfig
import android.net.wifi.p2p.WifiP2pDevice
import android.net.wifi.p2p.WifiP2pManager
import android.net.wifi.p2p.WifiP2pManager.ConnectionInfoListener
import android.net.wifi.p2p.WifiP2pManager.PeerListListener
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.example.quabebex.R
import com.example.quabebex.adapters.ScanWifiDirectAdapter
import com.example.quabebex.ads.newAds.appOpenPkg.AdModel
import com.example.quabebex.connection.ClientClass
import com.example.quabebex.connection.ServerClass
import com.example.quabebex.databinding.ActivityScanWifiDirectBinding
import com.example.quabebex.interfaces.InterfaceItemClick
import com.example.quabebex.model.ModelWifiDirect
import com.example.quabebex.receivers.MReceiver
import com.example.quabebex.utils.Constants
import com.example.quabebex.utils.Utils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ScanWifiDirectActivity : AppCompatActivity() {
    val TAG = javaClass.canonicalName
    private lateinit var locationManager: LocationManager
    private lateinit var mWifiManager: WifiManager
    private lateinit var wifiP2pManager: WifiP2pManager
    private lateinit var channel: WifiP2pManager.Channel
    private lateinit var mReceiver: MReceiver
    private lateinit var intentFilter: IntentFilter
    private var mDialog: ProgressDialog? = null
    /**
     * Rows shown by the adapter, shared with it by reference and rebuilt in the same order as
     * peersList, so an adapter position also indexes peersList in connectToDevice.
     */
    private var mArrayList = ArrayList<ModelWifiDirect>()
    private lateinit var scanWifiDirectAdapter: ScanWifiDirectAdapter
    private val peersList = ArrayList<WifiP2pDevice>()
    /**
     * Read from the required "userType" intent extra; "receiver" versus any other value picks the
     * colours and whether the social media button shows, and it is passed on to the adapter,
     * server and client.
     */
    private lateinit var userType: String
    private lateinit var binding: ActivityScanWifiDirectBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utils.changeLanguage(this, Constants.languageCode)
        binding = ActivityScanWifiDirectBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (Constants.isSubscribed) binding.bannerLayout.visibility = View.GONE
        userType = intent.getStringExtra("userType")!!
        binding.ivNextbtn.setOnClickListener {
            finish()
        }
        if (userType != "receiver") {
            binding.apply {
                topConstraintLayouts.setBackgroundColor(
                    ContextCompat.getColor(
                        this@ScanWifiDirectActivity,
                        R.color.updated_sky
                    )
                )
                phoneView.setBackgroundColor(ContextCompat.getColor(this@ScanWifiDirectActivity, R.color.updated_sky))
            }
        }
        this.locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        mWifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        if (userType == "receiver")
            binding.layoutSocialMedia.visibility = View.GONE
        // Wi-Fi Direct setup comes before scanNearbyDevices needs wifiP2pManager and channel, and
        // the adapter exists before any peer callback calls notifyDataSetChanged on it.
        initWifiDirect()
        initRecyclerView()
        // When Wi-Fi is off, the user is sent to the Wi-Fi settings screen and no scan runs; the
        // refresh button scans once the user is back with Wi-Fi on.
        if (!mWifiManager.isWifiEnabled) {
            startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
            Utils.showToast(this, "Please Turn On Your WiFi")
            mDialog?.dismiss()
        } else scanNearbyDevices()
        binding.layoutSocialMedia.setOnClickListener {
            startActivity(
                Intent(this, DisplayListOfDataActivity::class.java)
                    .putExtra("socialMedia", true)
            )
            mDialog?.dismiss()
            finish()
        }
        // Hiding the empty label first means it shows again only if the next peer list comes back
        // empty.
        binding.btnRefresh.setOnClickListener {
            binding.tvNoDevice.visibility = View.GONE
            scanNearbyDevices()
        }
    }

    private fun initWifiDirect() {
        wifiP2pManager = getSystemService(Context.WIFI_P2P_SERVICE) as WifiP2pManager
        // Callbacks for this channel run on the main looper, which lets the listeners below touch
        // views directly.
        channel = wifiP2pManager.initialize(this, Looper.getMainLooper(), null)
        // The group lookup is asynchronous, so its result arrives after the rest of onCreate has
        // run.
        disconnectWifiDirect()
        mReceiver = MReceiver(this, wifiP2pManager, channel, this)
        intentFilter = IntentFilter()
        // The receiver gets only these four P2P broadcasts, and only between onResume and onPause.
        intentFilter.addAction(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION)
        intentFilter.addAction(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION)
        intentFilter.addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION)
        intentFilter.addAction(WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION)
    }

    private fun initRecyclerView() {
        scanWifiDirectAdapter = ScanWifiDirectAdapter(userType, this, mArrayList, object : InterfaceItemClick {
            override fun onClick(clickedItemPosition: Int) {
                connectToDevice(clickedItemPosition)
            }
        })
        binding.recyclerPeers.layoutManager = LinearLayoutManager(this)
        binding.recyclerPeers.adapter = scanWifiDirectAdapter
    }

    /**
     * discoverPeers only starts discovery; onSuccess and onFailure just log, and the devices found
     * come back later through peerListListener.
     */
    fun scanNearbyDevices() {
        showDialog()
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        wifiP2pManager.discoverPeers(channel, object : WifiP2pManager.ActionListener {
            override fun onSuccess() {
                Log.e(TAG, "Success")
            }

            override fun onFailure(reason: Int) {
                Log.e(TAG, "Failed: $reason")
            }
        })
    }

    /**
     * The position comes from the adapter and indexes peersList, which relies on it being kept in
     * the same order as mArrayList.
     */
    private fun connectToDevice(position: Int) {
        val device = peersList[position]
        val config = WifiP2pConfig()
        config.deviceAddress = device.deviceAddress
        // Push button configuration, so the connection is set up without a PIN.
        config.wps.setup = WpsInfo.PBC
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        // onSuccess only means the request was accepted; the outcome arrives through
        // mConnectionListener once a group forms.
        wifiP2pManager.connect(channel, config, object : WifiP2pManager.ActionListener {
            override fun onSuccess() {
            }

            override fun onFailure(reason: Int) {
                Utils.showToast(this@ScanWifiDirectActivity, "Connection failed\nPlease retry.")
            }
        })
    }

    /**
     * A new dialog is built on each call; the back key can cancel it but a touch outside cannot.
     */
    private fun showDialog() {
        mDialog = ProgressDialog(this)
        mDialog!!.setTitle(getString(R.string.scanning))
        mDialog!!.setMessage(getString(R.string.wait_scanning))
        mDialog!!.setCanceledOnTouchOutside(false)
        mDialog!!.setCancelable(true)
        if (!mDialog!!.isShowing) mDialog!!.show()
    }

    // Removes an existing Wi-Fi Direct group, then scans again once it is gone
    private fun disconnectWifiDirect() {
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        // A null group means nothing to remove, and then no scan is started from here.
        wifiP2pManager.requestGroupInfo(channel) { group ->
            if (group != null) {
                wifiP2pManager.removeGroup(channel, object : WifiP2pManager.ActionListener {
                    override fun onFailure(reasonCode: Int) {
                        Log.d(TAG, "removeGroup onFailure -$reasonCode")
                    }

                    override fun onSuccess() {
                        // The scan restarts only after the old group is gone, so discovery does
                        // not run against a stale connection.
                        scanNearbyDevices()
                        Log.d(TAG, "removeGroup onSuccess -")
                    }
                })
            }
        }
    }

    val peerListListener =
        PeerListListener { peerList ->
            if (peerList.deviceList != peersList) {
                peersList.clear()
                peersList.addAll(peerList.deviceList)
                var status = ""
                mArrayList.clear()
                peerList.deviceList.forEach {
                    // Maps the device status constant to a label; for example a device with status
                    // WifiP2pDevice.AVAILABLE is added as a row with the label "AVAILABLE".
                    when (it.status) {
                        WifiP2pDevice.CONNECTED -> status = "CONNECTED"
                        WifiP2pDevice.INVITED -> status = "INVITED"
                        WifiP2pDevice.FAILED -> status = "FAILED"
                        WifiP2pDevice.AVAILABLE -> status = "AVAILABLE"
                        WifiP2pDevice.UNAVAILABLE -> status = "UNAVAILABLE"
                    }
                    mArrayList.add(ModelWifiDirect(it.deviceName, status))
                }
                // Results ending the wait close the scanning dialog before the list is refreshed.
                mDialog!!.dismiss()
                scanWifiDirectAdapter.notifyDataSetChanged()
                // The empty label is only ever shown here; hiding it is left to the refresh
                // button.
                if (mArrayList.isEmpty()) binding.tvNoDevice.visibility = View.VISIBLE
            }
        }

    val mConnectionListener =
        ConnectionInfoListener { wifiP2pInfo ->
            if (wifiP2pInfo.groupFormed) {
                val groupOwnerAddress = wifiP2pInfo.groupOwnerAddress
                mDialog!!.dismiss()
                if (wifiP2pInfo.groupFormed && wifiP2pInfo.isGroupOwner) {
                    ServerClass(this, this, userType).start()
                } else if (wifiP2pInfo.groupFormed) {
                    ClientClass(this, userType, groupOwnerAddress).start()
                }
            }
        }

    override fun onResume() {
        super.onResume()
        // Registered here and unregistered in onPause, so broadcasts sent while the activity is
        // paused are not received.
        registerReceiver(mReceiver, intentFilter)
    }

    override fun onPause() {
        super.onPause()
        unregisterReceiver(mReceiver)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing a still-visible dialog here keeps its window from outliving the destroyed
        // activity.
        if (mDialog != null && mDialog!!.isShowing) mDialog!!.dismiss()
    }

    override fun onStart() {
        super.onStart()
        // Paired with unregister in onStop, so AdModel events reach onMessageEvent only while the
        // activity is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: AdModel?) {
        Log.d("TAG", "called ")
        // Hide the banner while the app-open ad is showing
        binding.bannerLayout.visibility = if (event?.isAppOpenVisible == true) View.INVISIBLE else View.VISIBLE
    }
}
