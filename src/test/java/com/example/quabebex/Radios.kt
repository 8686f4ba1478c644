package com.example.quabebex

import android.content.Intent
import android.net.ConnectivityManager
import android.net.DhcpInfo
import android.net.NetworkInfo
import android.net.NetworkRequest
import android.net.wifi.SoftApConfiguration
import android.net.wifi.WifiManager
import android.net.wifi.p2p.WifiP2pConfig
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
import org.robolectric.shadows.ShadowConnectivityManager
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowWifiManager
import org.robolectric.shadows.ShadowWifiP2pManager
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.net.InetAddress

/**
 * The phone's radios under Robolectric, which has no Wi-Fi hardware: a local-only hotspot that
 * starts, a Wi-Fi network that a request joins, and Wi-Fi Direct peers and groups. The other phone
 * is at [host] (this machine, for two phones run as two processes): it is the DHCP server and
 * gateway of a joined hotspot and the owner of a Wi-Fi Direct group this phone joins. Used with
 * @Config(shadows = [Radios.Hotspot::class, Radios.Network::class, Radios.P2p::class]).
 */
object Radios {
    /** Address of the other phone; unset: no DHCP lease and no group owner address. */
    var host: String? = null

    /** Names of the Wi-Fi Direct peers that discovery finds. */
    var peers: List<String> = emptyList()

    /** Whether this phone becomes the owner of the Wi-Fi Direct groups it forms. */
    var groupOwner = false

    /**
     * Clears all three settings, so no test's host, peers or ownership carry over into the next
     * test.
     */
    fun reset() {
        host = null; peers = emptyList(); groupOwner = false
    }

    /** DhcpInfo holds IPv4 addresses as little-endian ints. */
    private fun ipv4(address: String): Int =
        InetAddress.getByName(address).address.foldIndexed(0) { i, acc, b -> acc or ((b.toInt() and 0xff) shl (8 * i)) }

    /**
     * Posts to the main looper instead of calling at once. Callbacks arrive only after the calling
     * method has returned, and a test sees them once it runs that looper.
     */
    private fun main(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }

    @Implements(WifiManager::class)
    class Hotspot : ShadowWifiManager() {
        @RealObject
        lateinit var wifiManager: WifiManager

        @Implementation
        protected fun startLocalOnlyHotspot(callback: WifiManager.LocalOnlyHotspotCallback, handler: Handler?) {
            val config = SoftApConfiguration.Builder().setSsid("AndroidShare_4821")
                .setPassphrase("k7pq2mzx", SoftApConfiguration.SECURITY_TYPE_WPA2_PSK).build()
            // LocalOnlyHotspotReservation has no public constructor, so it is built by reflection
            // from the manager and the fixed config above. TransferTest reads this config back and
            // compares it with the QR code.
            val reservation = ReflectionHelpers.callConstructor(WifiManager.LocalOnlyHotspotReservation::class.java,
                ClassParameter.from(WifiManager::class.java, wifiManager), ClassParameter.from(SoftApConfiguration::class.java, config))
            // Printed only when the start.out system property is set, so normal runs stay quiet.
            if (System.getProperty("start.out") != null) println("   (hotspot AndroidShare_4821 started)")
            (handler ?: Handler(Looper.getMainLooper())).post { callback.onStarted(reservation) }
        }

        /**
         * There is no hotspot to tear down, so stopping has nothing to undo.
         */
        @Implementation
        protected fun stopLocalOnlyHotspot() {
        }

        @Implementation
        override fun getDhcpInfo(): DhcpInfo = DhcpInfo().apply {
            host?.let { serverAddress = ipv4(it); gateway = ipv4(it) }
        }
    }

    /** A network request is met at once by the active network (the other phone's hotspot). */
    @Implements(ConnectivityManager::class)
    class Network : ShadowConnectivityManager() {
        @RealObject
        lateinit var connectivityManager: ConnectivityManager

        @Implementation
        override fun requestNetwork(request: NetworkRequest, callback: ConnectivityManager.NetworkCallback) {
            super.requestNetwork(request, callback)
            // With no active network the callback is never told of one, and a request then waits
            // forever.
            val network = connectivityManager.activeNetwork ?: return
            main { callback.onAvailable(network) }
        }
    }

    @Implements(WifiP2pManager::class)
    class P2p : ShadowWifiP2pManager() {
        private fun broadcast(intent: Intent) = RuntimeEnvironment.getApplication().sendBroadcast(intent)

        @Implementation
        protected fun discoverPeers(channel: WifiP2pManager.Channel, listener: WifiP2pManager.ActionListener?) {
            // Success comes first, then the peers-changed broadcast that leads the app to call
            // requestPeers.
            main {
                listener?.onSuccess()
                broadcast(Intent(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION))
            }
        }

        @Implementation
        protected fun stopPeerDiscovery(channel: WifiP2pManager.Channel, listener: WifiP2pManager.ActionListener?) {
            main { listener?.onSuccess() }
        }

        @Implementation
        protected fun requestPeers(channel: WifiP2pManager.Channel, listener: WifiP2pManager.PeerListListener) {
            // Each peer gets an address from its place in the list, in hex: the 1st is
            // 02:00:00:00:00:01 and the 16th is ...:10. The 02 first octet is a locally
            // administered address.
            val devices = peers.mapIndexed { i, name ->
                WifiP2pDevice().apply { deviceName = name; deviceAddress = "02:00:00:00:00:%02x".format(i + 1) }
            }
            main { listener.onPeersAvailable(WifiP2pDeviceList(ArrayList(devices))) }
        }

        /** Connecting forms a group with the peer; this phone owns it if [groupOwner]. */
        @Implementation
        override fun connect(channel: WifiP2pManager.Channel, config: WifiP2pConfig, listener: WifiP2pManager.ActionListener?) {
            super.connect(channel, config, listener)
            val info = WifiP2pInfo().apply {
                groupFormed = true
                isGroupOwner = groupOwner
                // An owner needs no owner address. A client gets [host]; if [host] is unset,
                // getByName(null) returns the loopback address.
                groupOwnerAddress = if (groupOwner) null else InetAddress.getByName(host)
            }
            // The connection info is stored before the broadcast. An app that answers the
            // broadcast by asking for connection info then sees the formed group.
            setConnectionInfo(channel, info)
            // A CONNECTED NetworkInfo in the broadcast is what marks the group as up.
            val networkInfo = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI_P2P, 0, true, NetworkInfo.State.CONNECTED)
            main {
                broadcast(Intent(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION)
                    .putExtra(WifiP2pManager.EXTRA_NETWORK_INFO, networkInfo)
                    .putExtra(WifiP2pManager.EXTRA_WIFI_P2P_INFO, info))
            }
        }
    }
}
