/*
 * Tests the Wi-Fi Direct paths with Radios.P2p shadowing the peer-to-peer layer. Each test sets
 * Radios.peers, host or groupOwner before launching, then checks which side listens or connects on
 * 8080 and which screen follows. One test binds ScanWifiDirectAdapter by hand to check that
 * rebinding a row resets the Connect button's text colour. Radios is static, so tearDown resets
 * it.
 */
package com.example.quabebex

import android.content.Intent
import android.net.wifi.WifiManager
import android.provider.Settings
import android.widget.FrameLayout
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.example.quabebex.activities.DataReceiverActivity
import com.example.quabebex.activities.ScanWifiDirectActivity
import com.example.quabebex.activities.SelectConnectionActivity
import com.example.quabebex.activities.SelectUserTypeActivity
import com.example.quabebex.activities.TransferDataActivity
import com.example.quabebex.adapters.ScanWifiDirectAdapter
import com.example.quabebex.interfaces.InterfaceItemClick
import com.example.quabebex.model.ModelWifiDirect
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** Two phones joined by Wi-Fi Direct: the group owner serves on 8080, the other side connects to it. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w360dp-h760dp", shadows = [Radios.P2p::class])
class WifiDirectTest {
    private val phone = Phone()
    private val app = phone.app
    private val loopback = InetAddress.getLoopbackAddress()

    @Before
    fun setUp() {
        phone.onboard()
    }

    @After
    fun tearDown() {
        phone.close()
        Radios.reset()
    }

    @Test
    fun theNewPhoneListsThePeersAndConnectsToTheOwnerOnceItsServerListens() {
        Radios.peers = listOf("Old phone", "Tablet")
        // The app connects to this host, so the test can listen for it on loopback.
        Radios.host = loopback.hostAddress
        phone.launch(Intent(app, SelectUserTypeActivity::class.java))
        phone.click("newPhoneLayout")
        phone.click("wifi_constraint_layout")
        phone.waitFor(ScanWifiDirectActivity::class.java)
        assertTrue(phone.texts().containsAll(listOf("Old phone", "Tablet")))
        phone.clickText("Connect")
        phone.idle(1500)  // the owner's server comes up after the group has formed
        // The owner's server is opened only after the wait, and the app is expected to connect
        // once it listens.
        ServerSocket(8080, 1, loopback).use { owner ->
            val peer = Executors.newSingleThreadExecutor().submit(Callable { owner.accept() })
            phone.until { peer.isDone }
            peer.get().close()
        }
        phone.waitFor(DataReceiverActivity::class.java)
    }

    @Test
    fun openedWithWiFiOffTheScreenSendsToTheSettingsAndRefreshScansOnceItIsOn() {
        Radios.peers = listOf("Old phone")
        val wifi = app.getSystemService(WifiManager::class.java)
        // With Wi-Fi off at launch, the screen must send the user to the Wi-Fi settings.
        wifi.isWifiEnabled = false
        phone.launch(Intent(app, ScanWifiDirectActivity::class.java).putExtra("userType", "receiver")).idle()
        assertEquals(Settings.ACTION_WIFI_SETTINGS, phone.external.last().action)
        wifi.isWifiEnabled = true
        // Once Wi-Fi is on, refresh runs a scan and lists the peer.
        phone.click("btn_refresh")
        assertTrue(phone.texts().contains("Old phone"))
    }

    @Test
    fun aRowShownForAConnectedPeerAndThenForAnotherHasTheConnectButtonsOwnColoursAgain() {
        val peers = arrayListOf(ModelWifiDirect("Old phone", "CONNECTED"))
        // The click handler is empty because only binding is under test.
        val adapter = ScanWifiDirectAdapter("receiver", app, peers, object : InterfaceItemClick {
            override fun onClick(clickedItemPosition: Int) {}
        })
        val row = adapter.onCreateViewHolder(FrameLayout(app), 0)
        adapter.onBindViewHolder(row, 0)
        // A CONNECTED row shows white text on the button.
        assertEquals(app.getColor(R.color.white), row.btnConnect.currentTextColor)
        peers[0] = ModelWifiDirect("Tablet", "AVAILABLE")
        adapter.onBindViewHolder(row, 0)
        // Rebinding the same holder to an AVAILABLE peer must restore text_dark, so a reused row
        // does not keep the connected colour.
        assertEquals(app.getColor(R.color.text_dark), row.btnConnect.currentTextColor)
    }

    @Test
    fun theOldPhoneAsGroupOwnerServesOn8080AndSends() {
        Radios.peers = listOf("New phone")
        // As group owner the app itself listens on 8080, and the test connects to it.
        Radios.groupOwner = true
        phone.launch(Intent(app, SelectConnectionActivity::class.java).putExtra("userType", "sender"))
        phone.click("wifi_constraint_layout")
        phone.waitFor(ScanWifiDirectActivity::class.java)
        phone.clickText("Connect")
        // Polls by connecting until the app's server accepts. Each failed attempt counts as not
        // ready yet.
        phone.until { runCatching { Socket(loopback, 8080).close() }.isSuccess }
        phone.waitFor(TransferDataActivity::class.java)
    }
}
