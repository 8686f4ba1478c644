/*
 * Drives the receiving side of the app end to end under Robolectric. Each test starts from an
 * onboarded Phone, then either walks the QR-scan path to a socket the test listens on at 8080, or
 * feeds DataReceiverActivity a stream written in the sender's format through receive(). It then
 * checks the files on disk, the screen texts and the JSON history kept in shared preferences.
 * SocketHandler's socket, Constants.mReceivedFilesList and Radios are static, so receive must set
 * the socket before the screen launches, and tearDown clears the list and resets Radios after
 * every test.
 */
package com.example.quabebex

import android.content.Context
import android.content.Intent
import android.os.Environment
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.example.quabebex.activities.DataReceiverActivity
import com.example.quabebex.activities.HistoryActivity
import com.example.quabebex.activities.HotSpotScannerActivity
import com.example.quabebex.activities.SelectUserTypeActivity
import com.example.quabebex.connection.SocketHandler
import com.example.quabebex.model.ModelFile
import com.example.quabebex.model.ModelHotspot
import com.example.quabebex.utils.Constants
import com.example.quabebex.utils.QRHelperClass
import com.example.quabebex.utils.Utils
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.io.DataOutputStream
import java.io.File
import java.io.ObjectOutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** The new phone: scan the sender's QR code, join and connect, receive, and the history. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w360dp-h760dp", shadows = [Radios.Hotspot::class, Radios.Network::class])
class ReceiveTest {
    /**
     * Gives each test a fresh folder outside the emulated external storage. It holds the vCard
     * source and the memory-card path.
     */
    @get:Rule
    val tmp = TemporaryFolder()

    private val phone = Phone()
    private val app = phone.app
    /**
     * Opened under Constants.appName so the test seeds and reads back the same historyList entry
     * the app writes.
     */
    private val prefs = app.getSharedPreferences(Constants.appName, Context.MODE_PRIVATE)
    /**
     * Every socket here binds or connects to loopback, so both ends of each connection stay in
     * this process.
     */
    private val loopback = InetAddress.getLoopbackAddress()
    /**
     * A getter, so the storage directory is looked up on each read rather than fixed at
     * construction. The expectations below put Contacts and Apps items in this folder by file
     * name, whatever their sender path.
     */
    private val own get() = File(Environment.getExternalStorageDirectory(), "Smart Switch")

    @Before
    fun setUp() {
        phone.onboard()
    }

    @After
    fun tearDown() {
        phone.close()
        // The received list and Radios are static, so values left by one test would carry into the
        // next.
        Constants.mReceivedFilesList.clear()
        Radios.reset()
    }

    /**
     * Decodes the JSON string array stored under historyList. An absent key reads as "[]", which
     * gives an empty list.
     */
    private fun history() = Gson().fromJson(prefs.getString("historyList", "[]"), Array<String>::class.java).toList()

    /** Sends [items] the sender's way to the receiver screen, which runs until the transfer ends. */
    private fun receive(items: List<Pair<ModelFile, ByteArray>>) {
        // Port 0 lets the OS pick a free port, with a backlog of 1. The client socket handed to
        // SocketHandler connects before accept() is called, and the whole stream is written before
        // the screen is launched.
        ServerSocket(0, 1, loopback).use { server ->
            SocketHandler.setSocket(Socket(loopback, server.localPort))
            // ObjectOutputStream writes its stream header when it is built, so the header comes
            // ahead of the count.
            val out = ObjectOutputStream(server.accept().getOutputStream())
            // The count goes through a DataOutputStream wrapped around the object stream, so it
            // lands in that stream's block data. For the three-item test this header is 3.
            DataOutputStream(out).writeInt(items.size)
            for ((file, bytes) in items) {
                // Each item is a ModelFile descriptor followed by its bytes as a second object.
                out.writeObject(file)
                out.writeObject(bytes)
                out.flush()
                // reset clears the stream's back-reference table. Each later object is then
                // written in full, not as a handle to one already sent.
                out.reset()
            }
            phone.launch(Intent(app, DataReceiverActivity::class.java))
            // The done button being shown marks the end of the transfer, whether it succeeded or
            // failed.
            phone.until { phone.view("btn_done").isShown }
        }
    }

    @Test
    fun scanningTheSendersQrCodeConnectsToTheHotspotsDhcpServerOn8080() {
        // Radios.host is set to loopback before the flow starts, and the test listens there on
        // 8080 to play the sender.
        ServerSocket(8080, 1, loopback).use { sender ->
            Radios.host = loopback.hostAddress
            phone.launch(Intent(app, SelectUserTypeActivity::class.java))
            phone.click("newPhoneLayout")
            phone.click("hotspot_constraintLayout5")
            phone.waitFor(HotSpotScannerActivity::class.java)
            // accept() runs on another thread so the main looper keeps turning while phone.until
            // polls for the connection.
            val peer = Executors.newSingleThreadExecutor().submit(Callable { sender.accept() })
            // The QR payload is a ModelHotspot as JSON, the same shape TransferTest decodes from
            // the sender's screen.
            phone.scan(QRHelperClass.newInstance(app).setContent(Gson().toJson(ModelHotspot("AndroidShare_1234", "k3y7q2w9p1z8"))).getQRCOde())
            phone.until { peer.isDone }
            // The accepted socket is closed at once. The test only checks that the app then moves
            // on to DataReceiverActivity.
            peer.get().close()
        }
        phone.waitFor(DataReceiverActivity::class.java)
    }

    @Test
    fun aStreamWrittenTheSendersWayEndsAsTheSameFilesWithAHistoryEntryEach() {
        // An earlier entry is seeded so the test can check that new entries are appended after it
        // instead of replacing the list.
        prefs.edit().putString("historyList", Gson().toJson(listOf("/earlier/receive.jpg"))).commit()
        val data = File("src/test/resources/old-phone")
        // This sender path lies under this phone's storage, so the file is expected back at that
        // same path.
        val photo = File(Environment.getExternalStorageDirectory(), "Pictures/photo.png")  // the sender's path
        val vcf = tmp.newFile("contacts.vcf").apply { writeText("BEGIN:VCARD\nFN:Ann Lee\nEND:VCARD\n") }
        val items = listOf(
            ModelFile("photo.png", photo.path, null, "Images", false) to File(data, "photo.png").readBytes(),
            ModelFile("notes.apk", "/data/app/notes/base.apk", null, "Apps", false) to File(data, "com.example.notes.apk").readBytes(),
            ModelFile("contacts.vcf", vcf.path, null, "Contacts", false) to vcf.readBytes())
        receive(items)
        // The end screen shows 100% and Completed when every item was saved.
        assertTrue(phone.texts().containsAll(listOf("100%", "Completed")))
        val saved = listOf(photo, File(own, "notes.apk"), File(own, "contacts.vcf"))
        // zip pairs each expected location with its item in sending order. The path serves as the
        // failure message.
        saved.zip(items).forEach { (file, item) -> assertArrayEquals(file.path, item.second, file.readBytes()) }
        // The seeded entry stays first, followed by one path per received file in receiving order.
        assertEquals(listOf("/earlier/receive.jpg") + saved.map { it.path }, history())

        phone.click("btn_done")
        phone.waitFor(HistoryActivity::class.java)
        assertTrue(phone.texts().containsAll(listOf("photo.png", "notes.apk", "contacts.vcf")))
    }

    @Test
    fun aFileOutsideThisPhonesStorageIsNotSavedAndTheEndShowsTheFailure() {
        // tmp lies outside the emulated external storage, so this Images path does not exist on
        // this phone.
        val card = File(tmp.newFolder("sdcard", "DCIM"), "a.jpg")  // on the sender's memory card
        val notes = File(Environment.getExternalStorageDirectory(), "Documents/notes.txt")
        receive(listOf(ModelFile("a.jpg", card.path, null, "Images", false) to "jpeg".toByteArray(),
            ModelFile("notes.txt", notes.path, null, "Documents", false) to "notes".toByteArray()))
        // Only the second file is saved and recorded. One failed item turns the end screen to the
        // failure message even though the rest got through.
        assertFalse(card.exists())
        assertEquals("notes", notes.readText())
        assertEquals(listOf(notes.path), history())
        assertTrue(phone.texts().contains("Something went wrong"))
    }

    @Test
    fun historyOpensAFileInstallsAnApkAndDeletesOnlyTheTappedEntries() {
        val earlier = File(own, "earlier.txt")
        val received = listOf("a.txt", "b.png", "c.apk", "d.txt").map { File(own, it) }
        (received + earlier).forEach { it.parentFile!!.mkdirs(); it.writeText(it.name) }
        prefs.edit().putString("historyList", Gson().toJson((listOf(earlier) + received).map { it.path })).commit()
        // Only the four received paths go into mReceivedFilesList. Row 0 maps to received[0] and
        // row 2 to received[2], so the Receiver list is built from this list, not from the seeded
        // history.
        Constants.mReceivedFilesList.addAll(received.map { it.path })
        phone.launch(Intent(app, HistoryActivity::class.java).putExtra("type", "Receiver"))

        phone.clickItem("recyclerview_history", 0)
        // Tapping a plain file sends ACTION_VIEW with the content URI that Utils.getFileUri gives.
        assertEquals(Intent.ACTION_VIEW to Utils.getFileUri(app, received[0]), phone.external.last().let { it.action to it.data })
        phone.clickItem("recyclerview_history", 2)
        // An .apk row sets the package-archive MIME type instead, which hands the file to an
        // installer.
        assertEquals("application/vnd.android.package-archive" to Utils.getFileUri(app, received[2]),
            phone.external.last().let { it.type to it.data })

        val rows = phone.view("recyclerview_history") as RecyclerView
        // The list is measured and laid out on each pass so that a view holder exists at position
        // 0. Deleting at position 0 twice removes a.txt and then b.png, because the next row moves
        // up each time.
        repeat(2) {
            rows.measure(0, 0)
            rows.layout(0, 0, 1080, 10000)
            rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_delete).performClick()
            phone.idle()
        }
        // Deleting a row removes the file from disk as well as its history entry.
        assertEquals(listOf(false, false, true, true), received.map { it.exists() })
        // earlier.txt stays because it was never a row in this list. c.apk and d.txt were never
        // tapped for deletion.
        assertEquals(listOf(earlier, received[2], received[3]).map { it.path }, history())

        phone.launch(Intent(app, SelectUserTypeActivity::class.java))
        phone.click("data_history_layout1")
        phone.waitFor(HistoryActivity::class.java)
        // Reopening from home reads the history back from preferences, which is why earlier.txt
        // appears here.
        assertTrue(phone.texts().containsAll(listOf("earlier.txt", "c.apk", "d.txt")))
        assertFalse(phone.texts().contains("a.txt"))
    }
}
