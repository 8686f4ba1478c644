package com.example.quabebex

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.SoftApConfiguration
import android.net.wifi.WifiManager
import android.net.wifi.p2p.WifiP2pDevice
import android.net.wifi.p2p.WifiP2pDeviceList
import android.net.wifi.p2p.WifiP2pInfo
import android.net.wifi.p2p.WifiP2pManager
import android.os.Handler
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.annotation.Resetter
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowWifiManager
import org.robolectric.shadows.ShadowWifiP2pManager
import java.net.InetAddress
import kotlin.random.Random

/**
 * The phone's Wi-Fi radio as Robolectric's WifiManager, plus what that one leaves out: a local-only
 * hotspot starts at once with a new network name and passphrase.
 */
@Implements(WifiManager::class)
class HotspotWifiManager : ShadowWifiManager() {
    @RealObject
    private lateinit var real: WifiManager

    @Implementation
    protected fun startLocalOnlyHotspot(callback: WifiManager.LocalOnlyHotspotCallback, handler: Handler?) {
        val chars = ('a'..'z') + ('0'..'9')
        val config = SoftApConfiguration.Builder()
            .setSsid("AndroidShare_" + Random.nextInt(1000, 10000))
            .setPassphrase((1..12).map { chars.random() }.joinToString(""), SoftApConfiguration.SECURITY_TYPE_WPA2_PSK)
            .build()
        val reservation = real.LocalOnlyHotspotReservation(config)
        Handler(handler?.looper ?: Looper.getMainLooper()).post { callback.onStarted(reservation) }
    }

    @Implementation
    protected fun stopLocalOnlyHotspot() {
    }
}

/**
 * The phone's Wi-Fi Direct radio as Robolectric's WifiP2pManager, plus what that one leaves out: a
 * scan finds [peers] (a peers-changed broadcast follows), and [formGroup] forms the group, as when
 * the other phone accepts (a connection-changed broadcast; the owner is this phone or at an address).
 */
@Implements(WifiP2pManager::class)
class WifiDirectRadio : ShadowWifiP2pManager() {
    companion object {
        val peers = ArrayList<String>()
        private var group = WifiP2pInfo()

        /** The group forms with this phone as its owner ([owner] null), or with the owner at [owner]. */
        fun formGroup(owner: InetAddress?) {
            group = WifiP2pInfo().apply {
                groupFormed = true
                isGroupOwner = owner == null
                groupOwnerAddress = owner
            }
            val connected = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI_P2P, 0, true, NetworkInfo.State.CONNECTED)
            RuntimeEnvironment.getApplication().sendBroadcast(Intent(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION)
                .putExtra(WifiP2pManager.EXTRA_NETWORK_INFO, connected))
        }

        @Resetter
        @JvmStatic
        fun clear() {
            ShadowWifiP2pManager.reset()
            peers.clear()
            group = WifiP2pInfo()
        }
    }

    @Implementation
    protected fun discoverPeers(channel: WifiP2pManager.Channel, listener: WifiP2pManager.ActionListener?) {
        listener?.onSuccess()
        Handler(Looper.getMainLooper()).post {
            RuntimeEnvironment.getApplication().sendBroadcast(Intent(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION))
        }
    }

    @Implementation
    protected fun requestPeers(channel: WifiP2pManager.Channel, listener: WifiP2pManager.PeerListListener) {
        val devices = peers.mapIndexed { i, name ->
            WifiP2pDevice().apply {
                deviceName = name
                deviceAddress = "02:00:00:00:00:%02x".format(i + 1)
                status = WifiP2pDevice.AVAILABLE
            }
        }
        listener.onPeersAvailable(WifiP2pDeviceList(ArrayList(devices)))
    }

    @Implementation
    override fun requestConnectionInfo(channel: WifiP2pManager.Channel, listener: WifiP2pManager.ConnectionInfoListener) {
        Handler(Looper.getMainLooper()).post { listener.onConnectionInfoAvailable(group) }
    }
}
