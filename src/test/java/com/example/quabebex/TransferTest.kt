/*
 * Drives the sending side. setUp hands DeviceData the old-phone resource folder, whose files are
 * later compared byte for byte with what is sent. dataList opens the list of data kinds, picks are
 * made there and in PickDataActivity, and sendToAPeer plays the receiving phone by connecting to
 * 8080 and reading what the app writes. Selection lives in static Constants lists that the tests
 * read directly. The hotspot reservation is also static, so tearDown clears it.
 */
package com.example.quabebex

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.example.quabebex.activities.DisplayListOfDataActivity
import com.example.quabebex.activities.HotSpotCreationActivity
import com.example.quabebex.activities.PickDataActivity
import com.example.quabebex.activities.SelectConnectionActivity
import com.example.quabebex.activities.SelectUserTypeActivity
import com.example.quabebex.activities.TransferDataActivity
import com.example.quabebex.model.ModelFile
import com.example.quabebex.model.ModelHotspot
import com.example.quabebex.utils.Constants
import com.example.quabebex.utils.Utils
import com.google.gson.Gson
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.DataInputStream
import java.io.File
import java.io.ObjectInputStream
import java.net.InetAddress
import java.net.Socket
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** The old phone: pick data, open a hotspot shown as a QR code, send to the peer on 8080, share. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w360dp-h760dp", shadows = [Radios.Hotspot::class])
class TransferTest {
    private val phone = Phone()
    private val app = phone.app
    private val data = File("src/test/resources/old-phone")
    /**
     * A getter, so the public Documents folder is resolved on each read. Loading the data list
     * writes the contacts vCard here.
     */
    private val vcf get() = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "contacts.vcf")
    /**
     * The source of the notes.apk item, compared with what is sent and shared.
     */
    private val apk = File(data, "com.example.notes.apk").absoluteFile

    @Before
    fun setUp() {
        phone.onboard()
        DeviceData.load(data)
    }

    @After
    fun tearDown() {
        phone.close()
        Constants.localOnlyHotspotReservation = null
    }

    /** Home → old phone: the data list, once the phone's data has loaded. */
    private fun dataList(intent: Intent = Intent(app, SelectUserTypeActivity::class.java)) {
        phone.launch(intent)
        // If the intent already opens the data list, the home click is skipped.
        if (phone.top is SelectUserTypeActivity) phone.click("oldPhoneLayout")
        phone.waitFor(DisplayListOfDataActivity::class.java)
        // All dialogs closing marks the end of loading.
        phone.until { phone.shownDialogs().isEmpty() }
    }

    private fun qrText(view: ImageView): String {
        // Copies the bitmap's ARGB pixels into a row-major array with stride equal to the width.
        // ZXing then decodes them, and decode throws if no QR code is found.
        val bitmap = (view.drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
    }

    /** Opens the Images row and picks its second picture alone. */
    private fun pickTheSecondImage() {
        // Position 1 is the Images row, and its iv_more opens the picture grid.
        phone.clickItem("recyclerView", 1, "iv_more")
        phone.waitFor(PickDataActivity::class.java)
        phone.clickItem("recyclerView", 1)
        assertTrue(phone.texts().contains("1 items selected"))
        phone.click("btn_done")
        phone.waitFor(DisplayListOfDataActivity::class.java)
        // The row count updates only after returning, so it is polled rather than read once.
        phone.until { phone.texts().joinToString(" | ").contains("Images | 1 items") }
    }

    @Test
    fun theDataListCountsThePhonesDataAndAGridPicksSingleItems() {
        dataList()
        // Rows are joined with " | " so each label and its count can be matched as one string.
        val shown = phone.texts().joinToString(" | ")
        for (row in listOf("Contacts | 1 items", "Images | 2 items", "Videos | 0 items", "Audios | 1 items", "Documents | 1 items", "Apps | 1 items")) {
            assertTrue(shown, shown.contains(row))
        }
        // The contacts row is one vCard of all the phone's contacts.
        assertEquals("BEGIN:VCARD\nVERSION:3.0\nFN:Ann Lee\nTEL:+1 555 0100\nEND:VCARD\n" +
            "BEGIN:VCARD\nVERSION:3.0\nFN:Bob Stone\nTEL:+1 555 0199\nEND:VCARD\n", vcf.readText())

        pickTheSecondImage()
        // Only the second image is selected, and the Images row in mArrayList is marked selected
        // too.
        assertEquals(listOf(false, true), Constants.mImagesList.map { it.isSelected })
        assertTrue(Constants.mArrayList[1].isSelected)
    }

    @Test
    fun theHotspotScreenShowsTheHotspotAsAQrCodeAndWaitsOn8080() {
        // Opening SelectConnectionActivity as sender directly skips the data list.
        phone.launch(Intent(app, SelectConnectionActivity::class.java).putExtra("userType", "sender"))
        phone.click("hotspot_constraintLayout5")
        val screen = phone.waitFor(HotSpotCreationActivity::class.java)
        val code = screen.findViewById<ImageView>(R.id.iv_code)
        // The QR bitmap appears only once the hotspot has started, so the test polls for it.
        phone.until { code.drawable != null }
        val hotspot = Gson().fromJson(qrText(code), ModelHotspot::class.java)
        val config = Constants.localOnlyHotspotReservation!!.wifiConfiguration!!
        // The code must carry exactly the reservation's SSID and key.
        assertEquals(config.SSID to config.preSharedKey, hotspot.ssid to hotspot.password)

        // A bare connection to 8080, closed at once, is enough for the app to move on to
        // TransferDataActivity.
        Socket(InetAddress.getLoopbackAddress(), 8080).close()
        phone.waitFor(TransferDataActivity::class.java)
    }

    /** Sends what is selected over the hotspot to a peer on 8080: the header count, and each name and bytes it got. */
    private fun sendToAPeer(): Pair<Int, List<Pair<String, ByteArray>>> {
        phone.click("btn_send")
        phone.click("hotspot_constraintLayout5")
        phone.waitFor(HotSpotCreationActivity::class.java)
        // The peer runs on another thread because the app only writes while the main looper is
        // turned by until.
        val peer = Executors.newSingleThreadExecutor().submit(Callable {
            Socket(InetAddress.getLoopbackAddress(), 8080).use { socket ->
                val input = ObjectInputStream(socket.getInputStream())
                // The count is read first as an int from the object stream's block data, matching
                // how ReceiveTest writes it.
                val count = DataInputStream(input).readInt()
                val files = ArrayList<Pair<String, ByteArray>>()
                // until the sender closes the connection
                runCatching { while (true) files.add((input.readObject() as ModelFile).fileName to input.readObject() as ByteArray) }
                count to files
            }
        })
        phone.until { peer.isDone }
        // Both the peer finishing and the done button showing are awaited before returning.
        phone.until { phone.view("btn_done").isShown }
        return peer.get()
    }

    /** The files this process holds open. */
    private fun openFiles() = File("/proc/self/fd").listFiles().orEmpty().mapNotNull { runCatching { it.canonicalPath }.getOrNull() }

    @Test
    fun aPeerOn8080GetsTheCountThenEachDescriptorAndTheExactBytes() {
        dataList()
        pickTheSecondImage()  // then Select all: every row whole again, and counted so
        phone.click("checkbox")
        val (count, files) = sendToAPeer()
        val received = files.toMap()
        // The order follows the rows: contacts, images, audio, documents, apps. Videos is empty,
        // so it adds nothing.
        assertEquals(listOf("contacts.vcf", "beach.png", "photo.png", "song.mp3", "notes.txt", "notes.apk"), files.map { it.first })
        // The count is 6 even after the single-image pick, since Select all re-selects every row.
        assertEquals(6, count)
        assertArrayEquals(vcf.readBytes(), received["contacts.vcf"])
        for (name in listOf("beach.png", "photo.png", "song.mp3", "notes.txt")) {
            assertArrayEquals(name, File(data, name).readBytes(), received[name])
        }
        assertArrayEquals(apk.readBytes(), received["notes.apk"])
        // Both progress texts must show once all six items have gone out.
        assertTrue(phone.texts().containsAll(listOf("100%", "Completed")))
        // each sent file is closed once read
        val sent = (listOf(vcf, apk) + listOf("Pictures/beach.png", "Pictures/photo.png", "Music/song.mp3", "Documents/notes.txt")
            .map { File(Environment.getExternalStorageDirectory(), it) }).map(File::getCanonicalPath)
        // /proc/self/fd lists this process's open descriptors. No sent source file may remain
        // among them.
        assertEquals(emptyList<String>(), openFiles().filter { it in sent })
    }

    @Test
    fun anAppUninstalledBeforeSendingIsLeftOutAndTheEndShowsTheFailure() {
        dataList()
        phone.click("checkbox")
        shadowOf(app.packageManager).removePackage("com.example.notes")
        val (count, files) = sendToAPeer()
        // The header still counts 6, because the pick happened before the uninstall. notes.apk is
        // never written, so the peer reads five files.
        assertEquals(6, count)
        assertEquals(listOf("contacts.vcf", "beach.png", "photo.png", "song.mp3", "notes.txt"), files.map { it.first })
        assertTrue(phone.texts().contains("Something went wrong"))
    }

    @Test
    fun sharingHandsAnotherAppContentUrisOfTheSelectedFilesAndTheVCard() {
        // With socialMedia the data list opens directly, and btn_send then shares instead of
        // opening the connection screen.
        dataList(Intent(app, DisplayListOfDataActivity::class.java).putExtra("socialMedia", true))
        phone.click("checkbox")
        phone.click("btn_send")
        phone.until { phone.external.isNotEmpty() }
        val share = phone.external.last()
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.action)
        val files = listOf("Pictures/beach.png", "Pictures/photo.png", "Music/song.mp3", "Documents/notes.txt")
            .map { File(Environment.getExternalStorageDirectory(), it) }
        val expected = (listOf(vcf) + files + apk).map { Utils.getFileUri(app, it) }
        // URIs are compared as sets, so order is not checked here. Each expected URI comes from
        // Utils.getFileUri.
        assertEquals(expected.toSet(), share.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java)!!.toSet())
    }

    @Test
    fun selectAllClearsWhenUntickedAndAGridListsEachPickedPathOnce() {
        dataList()
        // Two clicks tick and then untick Select all, and every row must end up unselected.
        phone.click("checkbox").click("checkbox")
        assertTrue(Constants.mArrayList.none { it.isSelected })

        phone.clickItem("recyclerView", 1, "iv_more")
        phone.waitFor(PickDataActivity::class.java)
        val paths = Constants.mImagesList.map { it.filePath }
        // Counts how often each image path appears in mSelectedFilesList, to catch duplicates.
        fun copies() = paths.map { path -> Constants.mSelectedFilesList.count { it == path } }
        phone.clickItem("recyclerView", 0).clickItem("recyclerView", 1)  // the last one ticks Select all
        // The two picks plus the Select all they trigger still leave each path in the list once.
        assertEquals(listOf(1, 1), copies())
        phone.click("checkbox")
        // Unticking Select all in the grid removes both paths.
        assertEquals(listOf(0, 0), copies())
        phone.clickItem("recyclerView", 0).click("checkbox")  // Select all over a picked item
        // Select all after a single pick must not add that path a second time.
        assertEquals(listOf(1, 1), copies())
    }

    @Test
    fun sharingLeavesOutAnAppUninstalledSinceTheListLoaded() {
        dataList(Intent(app, DisplayListOfDataActivity::class.java).putExtra("socialMedia", true))
        phone.click("checkbox")
        shadowOf(app.packageManager).removePackage("com.example.notes")
        phone.click("btn_send")
        phone.until { phone.external.isNotEmpty() }
        val shared = phone.external.last().getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // The shared list keeps the rows' order and has five URIs, without the apk removed after
        // loading.
        assertEquals(listOf(vcf.name, "beach.png", "photo.png", "song.mp3", "notes.txt"), shared.map { it.lastPathSegment })
    }

    @Test
    fun afterAContactsPickTheNextVisitsContactsRowIsStillOneVCard() {
        dataList()
        phone.clickItem("recyclerView", 0, "iv_more")
        phone.waitFor(PickDataActivity::class.java)
        phone.clickItem("recyclerView", 0).click("btn_done")
        // finish closes this list so the next dataList call starts from a fresh one.
        phone.waitFor(DisplayListOfDataActivity::class.java).finish()
        dataList()
        // After a pick inside contacts, the rebuilt contacts row must still hold exactly one item,
        // contacts.vcf.
        assertEquals(listOf("contacts.vcf"), Constants.mArrayList[0].arrayList.map { it.fileName })
    }
}
