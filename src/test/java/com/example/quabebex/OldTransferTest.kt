/*
 * Drives the older app's pairing and transfer screens under Robolectric, with loopback sockets
 * playing the other phone. Pairing tests run each screen twice: once as the side that listens on
 * port 9484 and once as the side that connects to `Radios.host`. Transfer tests hand the app a
 * socket through the static `ManageAllSockets` and write or read the serialized stream directly.
 * Static state is shared by every test: that socket, the hotspot reservation and the `Radios`
 * fakes. `tearDown` closes every socket and resets that state, so the next test can bind 9484
 * again.
 */
package com.example.quabebex

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Environment
import android.provider.ContactsContract
import android.widget.ImageView
import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.gson.Gson
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.activities.ContactsPickerActivity
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.activities.DataPickerActivity
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.activities.DataRecieverActiviy
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.activities.DataTransferActivity
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.activities.GenerateQrCodeActivity
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.activities.HotspotOrWifiActivity
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.activities.ImagesPickerActivity
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.activities.MainActivity
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.activities.ManualConnectActivity
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.activities.QRConnectActivity
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.activities.ScanWifiDevices_Activity
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.models.FileTransfer
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.models.ImageModel
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.utils.Constants
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.wt.ManageAllSockets
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.ObjectOutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.Base64
import kotlin.random.Random

/** The older version, part 2: pairing by QR, by hand and by Wi-Fi Direct; sending and receiving. */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [Radios.Hotspot::class, Radios.Network::class, Radios.P2p::class])
class OldTransferTest {
    private val phone = Phone()
    private val prefs = phone.app.getSharedPreferences(Constants.PREFRENCE_NAME, Context.MODE_PRIVATE)
    /**
     * Every socket and server a test opens is added here, so `tearDown` closes it even when an
     * assertion fails midway.
     */
    private val sockets = ArrayList<AutoCloseable>()

    @After
    fun tearDown() {
        // The phone closes first, so its screens give up their own sockets before this test's
        // sockets and the shared statics are cleared.
        phone.close()
        sockets.forEach { it.close() }
        ManageAllSockets.setSocket(null)
        Constants.localOnlyHotspotReservation = null
        Radios.reset()
    }

    /**
     * Launches one screen with string extras only, such as `choose` set to `generate` or `scan`.
     */
    private fun open(cls: Class<out Activity>, vararg extras: Pair<String, String>) =
        phone.launch(Intent(phone.app, cls).apply { extras.forEach { putExtra(it.first, it.second) } })

    /** The other phone connecting to this one's server on 9484, once it listens. */
    private fun connectTo9484(): Socket {
        var socket: Socket? = null
        // Connection attempts repeat through `phone.until`; each refused connect yields null, so
        // the loop ends only once the app's server is listening.
        phone.until { socket = runCatching { Socket(InetAddress.getLoopbackAddress(), 9484) }.getOrNull(); socket != null }
        return socket!!.also { sockets.add(it) }
    }

    /** The other phone's server on 9484, for this one to connect to. */
    private fun listenOn9484() = ServerSocket(9484).also { it.soTimeout = 15000; sockets.add(it) }

    /** Whether a socket of this machine listens on 9484, read from the kernel's tables (binding nothing). */
    private fun listening9484() = listOf("/proc/net/tcp", "/proc/net/tcp6").flatMap { File(it).readLines().drop(1) }
        .map { it.trim().split(Regex("\\s+")) }.any { it[1].endsWith(":250C") && it[3] == "0A" }

    /**
     * Fails with a ClassCastException if the view is not an ImageView showing a BitmapDrawable.
     */
    private fun shown(id: String) = ((phone.view(id) as ImageView).drawable as BitmapDrawable).bitmap

    @Test
    fun qrPairingMeetsOnPort9484() {
        phone.allow(android.Manifest.permission.ACCESS_FINE_LOCATION)
        open(QRConnectActivity::class.java, "choose" to "generate")
        val qr = shown("hotspot_qr")
        // The generating side must encode exactly this JSON, with `ssid` and `password`, into the
        // QR image.
        assertEquals("""{"ssid":"AndroidShare_4821","password":"k7pq2mzx"}""", Phone.decode(qr))
        connectTo9484()
        phone.waitFor(DataRecieverActiviy::class.java)

        // Pointing `Radios.host` at loopback makes the scanning side connect to `server` below
        // instead of a real peer.
        Radios.host = "127.0.0.1"
        val server = listenOn9484()
        open(QRConnectActivity::class.java, "choose" to "scan")
        phone.scan(qr)
        // `accept` waits at most 15000 ms, the timeout set in `listenOn9484`; if the app never
        // connects, it throws SocketTimeoutException and the test fails.
        sockets.add(server.accept())
        phone.waitFor(DataPickerActivity::class.java)
    }

    @Test
    fun manualPairingMeetsOnPort9484() {
        // Empty `ssid` and `password` extras still let the generate side start its server once OK
        // and `btn_start_server` are clicked.
        open(ManualConnectActivity::class.java, "choose" to "generate", "ssid" to "", "password" to "")
        phone.clickText("OK").click("btn_start_server")
        connectTo9484()
        phone.waitFor(DataRecieverActiviy::class.java)

        Radios.host = "127.0.0.1"
        val server = listenOn9484()
        open(ManualConnectActivity::class.java, "choose" to "scan")
        phone.click("btn_connect")
        sockets.add(server.accept())
        phone.waitFor(DataPickerActivity::class.java)
    }

    @Test
    fun aWifiDirectGroupsOwnerListensAndItsPeerConnects() {
        phone.allow(android.Manifest.permission.ACCESS_FINE_LOCATION)
        Radios.peers = listOf("Pixel 7")
        // With `groupOwner` true and preference `phone` set to `latest`, picking the first peer
        // makes this phone the listener; the second half flips both values so it connects instead.
        Radios.groupOwner = true
        prefs.edit().putString("phone", "latest").commit()
        open(ScanWifiDevices_Activity::class.java)
        phone.clickItem("recycler_peers", 0)
        connectTo9484()
        phone.waitFor(DataRecieverActiviy::class.java)

        Radios.groupOwner = false
        Radios.host = "127.0.0.1"
        prefs.edit().putString("phone", "old").commit()
        val server = listenOn9484()
        open(ScanWifiDevices_Activity::class.java)
        phone.clickItem("recycler_peers", 0)
        sockets.add(server.accept())
        phone.waitFor(DataPickerActivity::class.java)
    }

    @Test
    fun leavingAPairingScreenBeforeThePeerComesFreesPort9484() {
        phone.allow(android.Manifest.permission.ACCESS_FINE_LOCATION)
        open(HotspotOrWifiActivity::class.java)
        open(QRConnectActivity::class.java, "choose" to "generate")
        // Each screen must start listening, then stop once the user backs out, so every screen
        // here must close its server when it leaves.
        phone.until { listening9484() }.back().until { !listening9484() }
        open(ManualConnectActivity::class.java, "choose" to "generate", "ssid" to "", "password" to "")
        phone.clickText("OK").click("btn_start_server")
        phone.until { listening9484() }.back().until { !listening9484() }
        Radios.peers = listOf("Pixel 7")
        Radios.groupOwner = true
        open(ScanWifiDevices_Activity::class.java)
        phone.clickItem("recycler_peers", 0)
        phone.until { listening9484() }.back().until { !listening9484() }
    }

    @Test
    fun aPairingThatCannotMeetTellsTheUser() {
        phone.allow(android.Manifest.permission.ACCESS_FINE_LOCATION)
        Radios.host = "127.0.0.1"  // the other phone, not listening yet
        open(ManualConnectActivity::class.java, "choose" to "scan")
        // Nothing listens on 9484 yet, so the connect is refused and a toast shows the
        // ConnectException; toast counts 1, 2 and 3 tell the three failures apart.
        phone.click("btn_connect").until { ShadowToast.shownToastCount() == 1 }
        assertTrue(ShadowToast.getTextOfLatestToast(), "ConnectException" in ShadowToast.getTextOfLatestToast())
        Radios.peers = listOf("Pixel 7")
        prefs.edit().putString("phone", "old").commit()
        open(ScanWifiDevices_Activity::class.java)
        phone.clickItem("recycler_peers", 0).until { ShadowToast.shownToastCount() == 2 }
        assertTrue(ShadowToast.getTextOfLatestToast(), "ConnectException" in ShadowToast.getTextOfLatestToast())
        // Binding 9484 here first makes the generate screen's own bind fail with BindException.
        sockets.add(ServerSocket(9484))  // still held by an earlier session
        open(QRConnectActivity::class.java, "choose" to "generate")
        phone.until { ShadowToast.shownToastCount() == 3 }
        assertTrue(ShadowToast.getTextOfLatestToast(), "BindException" in ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theOldPhoneTellsOfAPeerThatLeftAndStopsSendingWhenTheUserCancels() {
        // A file of 16,000,000 bytes is far more than loopback socket buffers hold, so with no
        // reader the send is still running when the user cancels.
        val big = File(Environment.getExternalStorageDirectory(), "Pictures/big.png").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(16_000_000)) }
        prefs.edit().putString("imagesList", Gson().toJson(listOf(ImageModel(big.path, true)))).commit()
        val server = ServerSocket(0).also { sockets.add(it) }
        // Opens a fresh client connection to `server` and hands it to the app as its current
        // socket.
        fun pair() = Socket(InetAddress.getLoopbackAddress(), server.localPort).also { sockets.add(it); ManageAllSockets.setSocket(it) }
        pair()
        // Closing the accepted end at once makes the old phone's send screen hit a closed peer and
        // show the dismissed dialog.
        server.accept().close()  // the new phone leaves
        open(DataTransferActivity::class.java)
        phone.until { phone.shownDialogs().any { "The Connection is dismissed" in phone.texts(it.window!!.decorView) } }
        phone.clickText("OK").waitFor(MainActivity::class.java)

        val oldPhone = pair()
        sockets.add(server.accept())  // the new phone, which reads nothing yet
        open(DataTransferActivity::class.java)
        // After 500 ms of sending, pressing back and answering Yes must close the app's socket;
        // `until` waits for that.
        phone.idle(500).back().clickText("Yes")
        phone.until { oldPhone.isClosed }
    }

    /** One account's contact, and what is inserted. */
    class Contacts : ContentProvider() {
        val inserted = ArrayList<ContentValues>()

        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            when (uri.path) {
                "/raw_contacts" -> MatrixCursor(arrayOf("_id", "account_name", "account_type")).apply { addRow(arrayOf(1, "ann@example.com", "com.google")) }
                "/contacts" -> MatrixCursor(projection).apply { addRow(arrayOf("k1", "7", "Ann Lee", 1)) }
                else -> MatrixCursor(arrayOf("data1")).apply { if (args?.single() == "7") addRow(arrayOf("555-0101")) }
            }

        override fun insert(uri: Uri, values: ContentValues?): Uri {
            inserted.add(values!!)
            // The returned Uri ends in the running count, for example `/1` for the first insert.
            return Uri.withAppendedPath(uri, inserted.size.toString())
        }

        override fun onCreate() = true
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Test
    fun theNewPhoneSavesThePickedFilesByteForByteAndInsertsTheContacts() {
        phone.allow(*Constants.PERMISSIONS_LIST)
        prefs.edit().putString("whereto", "ht").commit()
        val pictures = File(Environment.getExternalStorageDirectory(), "Pictures").apply { mkdirs() }
        // Seeding with the name length (9 for beach.png, 7 for cat.jpg) makes each file's 70000
        // bytes differ and repeat from run to run.
        val files = listOf("beach.png", "cat.jpg").map { File(pictures, it).apply { writeBytes(Random(it.length).nextBytes(70000)) } }
        val contacts = Contacts()
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, contacts)
        val server = ServerSocket(0).also { sockets.add(it) }
        val oldPhone = Socket(InetAddress.getLoopbackAddress(), server.localPort).also { sockets.add(it) }
        // Each screen is opened while `ManageAllSockets` holds its own end: the receiver gets the
        // accepted end, and the picker the client end opened just above.
        ManageAllSockets.setSocket(server.accept().also { sockets.add(it) })
        open(DataRecieverActiviy::class.java)
        ManageAllSockets.setSocket(oldPhone)
        open(DataPickerActivity::class.java)

        // Category 0 opens the image picker and category 4 opens the contacts picker, going by the
        // screens each click waits for.
        phone.clickItem("category_recycler", 0).waitFor(ImagesPickerActivity::class.java)
        phone.click("btn_select_all").click("btn_done").waitFor(DataPickerActivity::class.java)
        phone.clickItem("category_recycler", 4).waitFor(ContactsPickerActivity::class.java)
        phone.click("btn_select_all").click("btn_proceed").waitFor(DataPickerActivity::class.java)
        phone.click("btn_send_data").click("btn_proceed").waitFor(DataTransferActivity::class.java)
        phone.until { phone.shownDialogs().any { "Your Data Has Been Received Successfully" in phone.texts(it.window!!.decorView) } }

        // The two pictures and the one contact make the 3 items counted.
        assertEquals("3 / 3", (phone.view("txt_main_mb") as TextView).text.toString())
        assertTrue(oldPhone.isClosed)
        val received = phone.app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        for (file in files) assertArrayEquals(file.readBytes(), File(received, file.name).readBytes())
        // Only rows carrying a MIME type are contact data; of those, the name row and then the
        // phone row must come from the provider's values.
        val data = contacts.inserted.filter { it.containsKey(ContactsContract.Data.MIMETYPE) }
        assertEquals(listOf("Ann Lee", "555-0101"), data.map { it.getAsString("data1") })
    }

    @Test
    fun theNewPhoneEndsInSuccessWhenTheSenderSkipsASlotAndCloses() {
        val server = ServerSocket(0).also { sockets.add(it) }
        val oldPhone = Socket(InetAddress.getLoopbackAddress(), server.localPort).also { sockets.add(it) }
        ManageAllSockets.setSocket(server.accept().also { sockets.add(it) })
        open(DataRecieverActiviy::class.java)
        // `use` closes the stream, and with it the socket's output, right after one header and
        // three bytes, so the receiver sees the end of input.
        ObjectOutputStream(oldPhone.getOutputStream()).use {
            it.writeObject(FileTransfer("/sdcard/Pictures/a.png", "a.png", 3, 2))
            it.writeObject(byteArrayOf(1, 2, 3))
        }
        phone.until { phone.shownDialogs().isNotEmpty() }
        val shown = phone.texts(phone.shownDialogs().single().window!!.decorView)
        assertTrue(shown.toString(), "Your Data Has Been Received Successfully" in shown)
        // The screen must reach 100% even though the stream ends this early.
        assertEquals("100%", (phone.view("main_percent") as TextView).text.toString())
    }

    @Test
    fun theNewPhoneReportsAFailedTransferWhenTheSenderClosesInTheMiddleOfAnItem() {
        val server = ServerSocket(0).also { sockets.add(it) }
        val oldPhone = Socket(InetAddress.getLoopbackAddress(), server.localPort).also { sockets.add(it) }
        ManageAllSockets.setSocket(server.accept().also { sockets.add(it) })
        open(DataRecieverActiviy::class.java)
        // The header and all 3000 bytes are serialized into memory first, so the cut below can
        // fall inside the item's bytes.
        val sent = ByteArrayOutputStream().also {
            ObjectOutputStream(it).use { o -> o.writeObject(FileTransfer("/sdcard/Pictures/a.png", "a.png", 3000, 1)); o.writeObject(ByteArray(3000)) }
        }.toByteArray()
        // Leaving out the last 1000 bytes and closing ends the stream in the middle of a.png.
        oldPhone.getOutputStream().write(sent, 0, sent.size - 1000)  // cancelled while sending a.png
        oldPhone.close()
        phone.until { phone.shownDialogs().isNotEmpty() }
        val shown = phone.texts(phone.shownDialogs().single().window!!.decorView)
        assertTrue(shown.toString(), "The Connection is dismissed: the transfer failed" in shown)
    }

    @Test
    fun theQrDemoReportsAnEmptyFieldAndShowsTheEncodedText() {
        open(GenerateQrCodeActivity::class.java)
        phone.type("fullNameEditText", "Ann").click("generateQrCodeButton")
        // Generating with the age field empty must raise this toast instead of a QR code.
        assertEquals("age field cannot be empty!", ShadowToast.getTextOfLatestToast())
        phone.type("ageEditText", "30").click("generateQrCodeButton")
        val text = Phone.decode(shown("qrCodeImageView"))
        // The QR holds Base64 text whose decoded form is the JSON of the two fields.
        assertEquals("""{"ssid":"Ann","password":"30"}""", String(Base64.getDecoder().decode(text)))
    }
}
