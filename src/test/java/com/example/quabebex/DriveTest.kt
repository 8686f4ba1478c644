package com.example.quabebex

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Intent
import android.os.Environment
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.example.quabebex.activities.DisplayGoogleDriveFiles
import com.example.quabebex.activities.DisplayListOfDataActivity
import com.example.quabebex.activities.GoogleDriveOptionsActivity
import com.example.quabebex.activities.SelectUserTypeActivity
import com.example.quabebex.interfaces.UploadingListener
import com.example.quabebex.utils.Constants
import com.google.api.client.http.ByteArrayContent
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.jackson2.JacksonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.model.File
import driveserver.DriveServer
import java.io.ByteArrayOutputStream
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowPopupMenu
import kotlin.random.Random

/** The Drive jobs against the replacement Drive server, started here on a free port of this machine. */
@RunWith(AndroidJUnit4::class)
class DriveTest {
    @get:Rule
    val folder = TemporaryFolder()
    private val phone = Phone()
    private lateinit var server: DriveServer

    /** Another client of the server, to see what Drive holds. */
    private val drive by lazy {
        Drive.Builder(NetHttpTransport(), JacksonFactory.getDefaultInstance()) { it.headers.authorization = "Bearer test" }
            .setRootUrl(Constants.driveRootUrl).setApplicationName("test").build()
    }

    @Before
    fun setUp() {
        server = DriveServer(folder.newFolder("drive"))
        Constants.driveRootUrl = server.start(0)
        AccountManager.get(phone.app).addAccountExplicitly(Account("me@example.com", "com.google"), null, null)
    }

    @After
    fun tearDown() {
        phone.close()
        server.stop()
        Constants.driveRootUrl = Drive.DEFAULT_ROOT_URL
    }

    /** Puts the backup folder on Drive, holding [files]; returns their ids. */
    private fun backupOnDrive(vararg files: Pair<String, ByteArray>): List<String> {
        val folderId = drive.files().create(
            File().setName("Smart Switch Backup").setMimeType("application/vnd.google-apps.folder")).execute().id
        return files.map { (name, bytes) ->
            drive.files().create(File().setName(name).setParents(listOf(folderId)), ByteArrayContent("*/*", bytes)).execute().id
        }
    }

    /** The cloud screen: picks [option], continues, and signs in on the way. */
    private fun choose(option: String) {
        phone.launch(Intent(phone.app, GoogleDriveOptionsActivity::class.java))
        phone.click(option).click("btn_continue")
    }

    /** Home → cloud → Create: backs up every row; [beforeSend] runs once all are ticked. */
    private fun backUp(beforeSend: () -> Unit = {}) {
        phone.launch(Intent(phone.app, SelectUserTypeActivity::class.java))
        phone.click("tv_cloud_feature").click("layout_create").click("btn_continue")
        phone.waitFor(DisplayListOfDataActivity::class.java)
        phone.until { phone.shownDialogs().isEmpty() }
        phone.click("checkbox")
        beforeSend()
        phone.click("btn_send")
        phone.until { phone.shownDialogs().any { it.findViewById<View>(R.id.btn_done_uploading).isShown } }
    }

    @Test
    fun backupUploadsTheSelectionIntoTheBackupFolderAndSkipsAFileThatFails() {
        val data = java.io.File("src/test/resources/old-phone")
        phone.onboard()
        DeviceData.load(data)
        backUp {
            // a picture that is gone by the time its upload starts
            assertTrue(java.io.File(Environment.getExternalStorageDirectory(), "Pictures/beach.png").delete())
        }

        val backup = drive.files().list().setQ("name = 'Smart Switch Backup'").execute().files.single()
        val uploaded = drive.files().list().setQ("'${backup.id}' in parents").execute().files
            .associate { file -> file.name to ByteArrayOutputStream().also { drive.files().get(file.id).executeMediaAndDownloadTo(it) }.toByteArray() }
        val expected = listOf("photo.png", "song.mp3", "notes.txt").associateWith { java.io.File(data, it).readBytes() } +
            ("notes.apk" to java.io.File(data, "com.example.notes.apk").readBytes())
        assertEquals(expected.keys + "Contacts.vcf", uploaded.keys)
        expected.forEach { (name, bytes) -> assertArrayEquals(name, bytes, uploaded[name]) }
        assertEquals("FN:Ann Lee", String(uploaded["Contacts.vcf"]!!).lines()[2])
    }

    @Test
    fun eachBackupsContactsFileHoldsOneVCardPerContact() {
        val data = folder.newFolder("phone")
        java.io.File(data, "contacts.txt").writeText("Ann Lee,+1 555 0100,+1 555 0101\nBob Stone,+1 555 0199\n")
        phone.onboard()
        DeviceData.load(data)
        backUp()
        phone.click("btn_done_uploading")
        backUp()

        val vcards = drive.files().list().setQ("name = 'Contacts.vcf'").execute().files.map { file ->
            ByteArrayOutputStream().also { drive.files().get(file.id).executeMediaAndDownloadTo(it) }.toString()
        }
        assertEquals(2, vcards.size)
        for (vcard in vcards) assertEquals(listOf("FN:Ann Lee", "FN:Bob Stone"), vcard.lines().filter { it.startsWith("FN:") })
    }

    @Test
    fun browseListsTheBackupAndRenamesOnDrive() {
        val ids = backupOnDrive("notes.txt" to "hello".toByteArray(), "photo.jpg" to ByteArray(10))
        choose("layout_view")
        phone.waitFor(DisplayGoogleDriveFiles::class.java)
        phone.until { phone.texts().containsAll(listOf("notes.txt", "photo.jpg")) }

        val list = phone.view("rv") as RecyclerView
        list.measure(0, 0)
        list.layout(0, 0, 1080, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_more).performClick()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.rename, 0)
        phone.idle().type("et_rename", "renamed.txt").click("btn_rename")
        phone.until { drive.files().get(ids[0]).execute().name == "renamed.txt" }
        assertEquals("photo.jpg", drive.files().get(ids[1]).execute().name)
    }

    /** Records the progress that the restore posts. */
    class Progress {
        val files = ArrayList<String>()

        @Subscribe
        fun on(progress: UploadingListener) {
            files.add("${progress.currentFileNum}/${progress.totalFiles}")
        }
    }

    private fun restore(): String {
        choose("layout_restore")
        phone.until { phone.view("btn_done_uploading").visibility == View.VISIBLE }
        return (phone.view("tv_total_files_transfer") as TextView).text.toString()
    }

    @Test
    fun restoreBringsTheBackupBackByteForByte() {
        val photo = Random(7).nextBytes(300_000)
        backupOnDrive("photo.jpg" to photo, "notes.txt" to "hello".toByteArray())
        val progress = Progress().also { EventBus.getDefault().register(it) }
        try {
            assertEquals("Backup restored successfully", restore())
        } finally {
            EventBus.getDefault().unregister(progress)
        }
        val restored = java.io.File(Environment.getExternalStorageDirectory(), "Smart Switch Backup")
        assertArrayEquals(photo, java.io.File(restored, "photo.jpg").readBytes())
        assertEquals("hello", java.io.File(restored, "notes.txt").readText())
        assertEquals(listOf("1/2", "1/2", "2/2"), progress.files)
    }

    @Test
    fun restoringAnEmptyBackupSaysSo() {
        backupOnDrive()
        assertEquals("No Backup Found", restore())
    }
}
