/*
 * Drives the app's Google Drive backup, browse, rename and restore screens under Robolectric
 * against a DriveServer that setUp starts on a free port. Constants.driveRootUrl points both the
 * app and a second Drive client in this class at that server, so tests can seed files or check
 * results directly. Each test sets up state through DeviceData.load or backupOnDrive, walks the
 * screens with Phone, and then checks what Drive, shared storage, toasts or dialogs hold. Stopping
 * the server is how a test cuts the network. Progress, registered on EventBus only inside
 * recording, captures the progress and end events a job posts.
 */
package com.example.quabebex

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.example.quabebex.activities.DisplayGoogleDriveFiles
import com.example.quabebex.activities.DisplayListOfDataActivity
import com.example.quabebex.activities.GoogleDriveBackupActivity
import com.example.quabebex.activities.GoogleDriveOptionsActivity
import com.example.quabebex.activities.SelectConnectionActivity
import com.example.quabebex.activities.SelectUserTypeActivity
import com.example.quabebex.interfaces.UploadingCompleteListener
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import kotlin.random.Random

/** The Drive jobs against the replacement Drive server, started here on a free port of this machine. */
@RunWith(AndroidJUnit4::class)
class DriveTest {
    /**
     * A fresh directory per test holds the server's files, so no Drive content carries over
     * between tests.
     */
    @get:Rule
    val folder = TemporaryFolder()
    private val phone = Phone()
    private lateinit var server: DriveServer

    /** Another client of the server, to see what Drive holds. */
    private val drive by lazy {
        // Lazy so that it is built after setUp has set driveRootUrl; built earlier, it would
        // target the default Drive URL.
        Drive.Builder(NetHttpTransport(), JacksonFactory.getDefaultInstance()) { it.headers.authorization = "Bearer test" }
            .setRootUrl(Constants.driveRootUrl).setApplicationName("test").build()
    }

    @Before
    fun setUp() {
        server = DriveServer(folder.newFolder("drive"))
        // Port 0 asks for any free port; the returned root URL must be set before any screen or
        // the test client talks to Drive.
        Constants.driveRootUrl = server.start(0)
        // An account of the Google type for the app's sign-in step to find.
        AccountManager.get(phone.app).addAccountExplicitly(Account("me@example.com", "com.google"), null, null)
    }

    @After
    fun tearDown() {
        phone.close()
        server.stop()
        // Restores the real root URL so later code in the same JVM does not aim at this stopped
        // server.
        Constants.driveRootUrl = Drive.DEFAULT_ROOT_URL
    }

    /** Puts the backup folder on Drive, holding [files]; returns their ids. */
    private fun backupOnDrive(vararg files: Pair<String, ByteArray>): List<String> {
        // The folder name the app looks for as its backup; the returned ids follow the order of
        // the files given.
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
        // Chained clicks work because click returns the Phone.
        phone.click("tv_cloud_feature").click("layout_create").click("btn_continue")
        phone.waitFor(DisplayListOfDataActivity::class.java)
        // Waits for the loading dialogs to close so that the checkbox click reaches the list
        // screen.
        phone.until { phone.shownDialogs().isEmpty() }
        phone.click("checkbox")
        beforeSend()
        phone.click("btn_send")
        // The job has ended once a dialog shows its done button, whether the job succeeded or not.
        phone.until { phone.shownDialogs().any { it.findViewById<View>(R.id.btn_done_uploading).isShown } }
    }

    @Test
    fun backupUploadsTheSelectionIntoTheBackupFolderAndSkipsAFileThatFails() {
        val data = java.io.File("src/test/resources/old-phone")
        phone.onboard()
        DeviceData.load(data)
        val progress = Progress()
        recording(progress) {
            backUp {
                // a picture that is gone by the time its upload starts
                assertTrue(java.io.File(Environment.getExternalStorageDirectory(), "Pictures/beach.png").delete())
            }
        }
        // Six items are sent: four files, the app and the contacts. The deleted picture fails, so
        // five reach Drive.
        assertEquals("1 of 6 files not backed up", progress.ends.last())

        val backup = drive.files().list().setQ("name = 'Smart Switch Backup'").execute().files.single()
        val uploaded = drive.files().list().setQ("'${backup.id}' in parents").execute().files
            .associate { file -> file.name to ByteArrayOutputStream().also { drive.files().get(file.id).executeMediaAndDownloadTo(it) }.toByteArray() }
        // The app is uploaded under its label plus .apk; DeviceData takes that label from the
        // package name's last segment.
        val expected = listOf("photo.png", "song.mp3", "notes.txt").associateWith { java.io.File(data, it).readBytes() } +
            ("notes.apk" to java.io.File(data, "com.example.notes.apk").readBytes())
        assertEquals(expected.keys + "Contacts.vcf", uploaded.keys)
        expected.forEach { (name, bytes) -> assertArrayEquals(name, bytes, uploaded[name]) }
        // The vCard's third line is its first FN line, after BEGIN and VERSION.
        assertEquals("FN:Ann Lee", String(uploaded["Contacts.vcf"]!!).lines()[2])
    }

    @Test
    fun eachBackupsContactsFileHoldsOneVCardPerContact() {
        val data = folder.newFolder("phone")
        // Two contacts, one with two numbers; the check below then shows one vCard per contact,
        // not one per number.
        java.io.File(data, "contacts.txt").writeText("Ann Lee,+1 555 0100,+1 555 0101\nBob Stone,+1 555 0199\n")
        phone.onboard()
        DeviceData.load(data)
        backUp()
        // Closes the done dialog so the second backup can start from the home screen.
        phone.click("btn_done_uploading")
        backUp()

        val vcards = drive.files().list().setQ("name = 'Contacts.vcf'").execute().files.map { file ->
            ByteArrayOutputStream().also { drive.files().get(file.id).executeMediaAndDownloadTo(it) }.toString()
        }
        // Two backups give two Contacts.vcf files; neither is appended to the other.
        assertEquals(2, vcards.size)
        for (vcard in vcards) assertEquals(listOf("FN:Ann Lee", "FN:Bob Stone"), vcard.lines().filter { it.startsWith("FN:") })
    }

    @Test
    fun aBackupThatCannotMakeItsFolderEndsAsFailed() {
        phone.onboard()
        DeviceData.load(java.io.File("src/test/resources/old-phone"))
        // Stopped before the backup starts, so the backup folder can never be made.
        server.stop()  // no network
        val progress = Progress()
        recording(progress) { backUp() }
        // Exactly one end event, and no partial count, when the folder step fails.
        assertEquals(listOf("Backup failed"), progress.ends)
        assertTrue(phone.texts(phone.shownDialogs().single().window!!.decorView).contains("Backup failed"))
    }

    @Test
    fun browseListsTheBackupAndRenamesOnDrive() {
        val ids = backupOnDrive("notes" to "hello".toByteArray(), "photo.jpg" to ByteArray(10))
        choose("layout_view")
        phone.waitFor(DisplayGoogleDriveFiles::class.java)
        phone.until { phone.texts().containsAll(listOf("notes", "photo.jpg")) }

        val list = phone.view("rv") as RecyclerView
        // The list is measured and laid out by hand so that it creates view holders; without this,
        // position 0 has none.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_more).performClick()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.rename, 0)
        phone.idle().type("et_rename", "renamed.txt").click("btn_rename")
        // The rename runs off the main thread, so this polls Drive until the new name shows up.
        phone.until { drive.files().get(ids[0]).execute().name == "renamed.txt" }
        assertEquals("photo.jpg", drive.files().get(ids[1]).execute().name)
    }

    @Test
    fun browsingWithoutNetworkSaysTheListFailed() {
        backupOnDrive("notes.txt" to "hello".toByteArray())
        server.stop()
        choose("layout_view")
        phone.waitFor(DisplayGoogleDriveFiles::class.java)
        phone.until { ShadowToast.getTextOfLatestToast() == "Your backup could not be listed" }
        // A failed listing must not look like an empty backup.
        assertFalse(phone.view("tv_no_files").isShown)
    }

    @Test
    fun aRenameOrOpenThatFailsSaysSoAndKeepsNothing() {
        val id = backupOnDrive("notes.txt" to "hello".toByteArray()).single()
        choose("layout_view")
        phone.waitFor(DisplayGoogleDriveFiles::class.java)
        phone.until { "notes.txt" in phone.texts() }
        // Stopped only after the list is shown, so only the rename and the open can fail.
        server.stop()  // the network goes

        phone.clickItem("rv", 0, "iv_more").clickText("Rename").type("et_rename", "memo.txt").click("btn_rename")
        phone.until { ShadowToast.getTextOfLatestToast() == "File not renamed" }
        assertTrue("notes.txt" in phone.texts())

        phone.clickItem("rv", 0, "iv")
        phone.until { ShadowToast.getTextOfLatestToast() == "Download failed" }
        // No progress dialog is left open, and no cached file named by the id remains.
        assertEquals(emptyList<Any>(), phone.shownDialogs())
        assertFalse(java.io.File(phone.app.cacheDir, "$id.txt").exists())
    }

    /** Records the progress and the end that a backup or restore posts; [onEach] runs at each step. */
    class Progress(private val onEach: () -> Unit = {}) {
        // Each entry has the form "current/total", for example "1/2".
        val files = ArrayList<String>()
        val ends = ArrayList<String>()

        @Subscribe
        fun on(progress: UploadingListener) {
            files.add("${progress.currentFileNum}/${progress.totalFiles}")
            onEach()
        }

        @Subscribe
        fun on(end: UploadingCompleteListener) {
            ends.add(end.message)
        }
    }

    /** Runs [job] with [progress] recording what it posts. */
    private fun <T> recording(progress: Progress, job: () -> T): T {
        // Unregistered in finally so a failed job does not leave this subscriber on the shared
        // default bus for later tests.
        EventBus.getDefault().register(progress)
        try {
            return job()
        } finally {
            EventBus.getDefault().unregister(progress)
        }
    }

    private fun restore(): String {
        choose("layout_restore")
        // The done button becomes visible once the restore has ended, whether it succeeded or not.
        phone.until { phone.view("btn_done_uploading").visibility == View.VISIBLE }
        return (phone.view("tv_total_files_transfer") as TextView).text.toString()
    }

    @Test
    fun restoreBringsTheBackupBackByteForByte() {
        // A fixed seed gives the same 300,000 bytes on every run, so a byte-for-byte mismatch can
        // be reproduced.
        val photo = Random(7).nextBytes(300_000)
        backupOnDrive("photo.jpg" to photo, "notes.txt" to "hello".toByteArray())
        val progress = Progress()
        assertEquals("Backup restored successfully", recording(progress) { restore() })
        val restored = java.io.File(Environment.getExternalStorageDirectory(), "Smart Switch Backup")
        assertArrayEquals(photo, java.io.File(restored, "photo.jpg").readBytes())
        assertEquals("hello", java.io.File(restored, "notes.txt").readText())
        // The exact sequence of progress events posted for two files, duplicate included.
        assertEquals(listOf("1/2", "1/2", "2/2"), progress.files)
    }

    @Test
    fun aRestoreWhoseDownloadsFailSaysSo() {
        backupOnDrive("photo.jpg" to ByteArray(10), "notes.txt" to "hello".toByteArray())
        // the network goes once the backup is listed
        assertEquals("2 of 2 files not restored", recording(Progress { server.stop() }) { restore() })
    }

    @Test
    fun restoringAnEmptyBackupSaysSo() {
        // The folder exists but holds nothing.
        backupOnDrive()
        assertEquals("No Backup Found", restore())
    }

    /** Old phone: Select all, Send; then the older backup screen on top, which signs in on the way. */
    private fun openTheOlderBackupScreen() {
        phone.onboard()
        DeviceData.load(java.io.File("src/test/resources/old-phone"))
        phone.launch(Intent(phone.app, SelectUserTypeActivity::class.java))
        phone.click("oldPhoneLayout")
        phone.waitFor(DisplayListOfDataActivity::class.java)
        phone.until { phone.shownDialogs().isEmpty() }
        phone.click("checkbox").click("btn_send")
        phone.waitFor(SelectConnectionActivity::class.java)
        phone.launch(Intent(phone.app, GoogleDriveBackupActivity::class.java))
        phone.idle(300).waitFor(GoogleDriveBackupActivity::class.java)
    }

    /** A finger's tap on [idName], which a disabled view ignores. */
    private fun tap(idName: String) {
        val view = phone.view(idName)
        // Touch events are used instead of performClick because performClick calls the listener
        // even on a disabled view.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1f, 1f, 0))
        // Runs the click that the up event posts to the main looper.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theOlderBackupScreenUploadsEachPickedFileOnceWithTheContacts() {
        openTheOlderBackupScreen()
        // before the folder is made, each file fails and says so
        tap("btn_upload")
        phone.until { phone.view("btn_upload").isEnabled }
        assertEquals(true, ShadowToast.getTextOfLatestToast()?.startsWith("Upload failed: "))
        phone.click("btn_create_folder")
        phone.until { ShadowToast.getTextOfLatestToast() == "Folder Created" }

        // a picture that is gone by the time its upload starts
        assertTrue(java.io.File(Environment.getExternalStorageDirectory(), "Pictures/beach.png").delete())
        tap("btn_upload")
        // The button is already disabled after the first tap, so the second tap is ignored and
        // each file is uploaded once.
        assertFalse(phone.view("btn_upload").isEnabled)  // while the batch runs, so that a second tap does nothing
        tap("btn_upload")
        phone.until { phone.view("btn_upload").isEnabled }

        val backup = drive.files().list().setQ("name = 'Smart Switch Backup'").execute().files.single()
        val uploaded = drive.files().list().setQ("'${backup.id}' in parents").execute().files
        val vcf = uploaded.first()
        assertTrue(vcf.name, vcf.name.startsWith("Contacts_"))
        // The contacts file is uploaded first, then the files in order; the deleted picture is
        // missing.
        assertEquals(listOf(vcf.name, "photo.png", "song.mp3", "notes.txt"), uploaded.map { it.name })
        val vcard = ByteArrayOutputStream().also { drive.files().get(vcf.id).executeMediaAndDownloadTo(it) }.toString()
        assertEquals(listOf("FN:Ann Lee", "FN:Bob Stone"), vcard.lines().filter { it.startsWith("FN:") })
    }

    @Test
    fun theOlderBackupScreenWithoutNetworkSaysWhatFailed() {
        openTheOlderBackupScreen()
        server.stop()
        phone.click("btn_create_folder")
        phone.until { ShadowToast.getTextOfLatestToast() == "Folder not created" }
        tap("btn_upload")
        // Both conditions must hold together: the batch has ended and its failure was reported.
        phone.until { phone.view("btn_upload").isEnabled && ShadowToast.getTextOfLatestToast().startsWith("Upload failed: ") }
    }
}
