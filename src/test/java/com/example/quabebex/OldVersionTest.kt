/*
 * Drives the app's onboarding, connection-type, role and picker screens on a Robolectric Phone by
 * clicking views by id, then checks which activity comes next and what lands in shared
 * preferences. Each test opens one activity directly by intent and follows the app's own
 * navigation from there. tearDown closes the phone and empties the static user-file list, so no
 * test sees another's screens or loaded files. The nested Audio provider stands in for MediaStore
 * in one test, feeding rows with and without a file path.
 */
package com.example.quabebex

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.activities.AudioPickerActivity
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.activities.DataPickerActivity
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.activities.FilePickerActivity
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.activities.GetStartedActivity
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.activities.HotspotOrWifiActivity
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.activities.MainActivity
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.activities.PermissionActivity
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.activities.QRConnectActivity
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.activities.ScanWifiDevices_Activity
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.activities.UserConsentActivity
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.utils.Constants
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowContentResolver
import java.io.File

/** The older version, part 1: onboarding, connection type and role, the data pickers. */
@RunWith(AndroidJUnit4::class)
@Config(shadows = [Radios.Hotspot::class, Radios.Network::class, Radios.P2p::class])
class OldVersionTest {
    private val phone = Phone()
    /**
     * The preferences file the tests read the stored choices from, under keys such as whereto,
     * phone and filesList.
     */
    private val prefs = phone.app.getSharedPreferences(Constants.PREFRENCE_NAME, Context.MODE_PRIVATE)

    @After
    fun tearDown() {
        phone.close()
        // The list is static and outlives the test; emptying it makes the next test's until {
        // isNotEmpty() } wait for its own load.
        Constants.mList_userFiles = ArrayList()
    }

    /**
     * Opens the activity with no parent, so no result is handed back when it finishes.
     */
    private fun open(cls: Class<out Activity>) = phone.launch(Intent(phone.app, cls))

    @Test
    fun onboardingAsksForPermissionsAndConsentOnceThenGoesToTheConnectionType() {
        open(GetStartedActivity::class.java)
        phone.click("btn_started").waitFor(PermissionActivity::class.java)
        phone.click("btn_grant_permission").waitFor(UserConsentActivity::class.java)
        phone.click("btn_accept").waitFor(HotspotOrWifiActivity::class.java)
        assertTrue(prefs.getBoolean("user Consent", false))

        // A second run: with consent stored by the first pass, Get Started goes straight to the
        // connection type.
        open(GetStartedActivity::class.java)
        phone.click("btn_started").waitFor(HotspotOrWifiActivity::class.java)
    }

    @Test
    fun theConnectionTypeAndTheRoleAreStored() {
        open(HotspotOrWifiActivity::class.java)
        phone.click("wifidirect").waitFor(MainActivity::class.java)
        assertEquals("wd", prefs.getString("whereto", null))
        phone.click("btnNewPhone").waitFor(ScanWifiDevices_Activity::class.java)
        assertEquals("latest", prefs.getString("phone", null))

        // The first back leaves ScanWifiDevices_Activity and the second leaves MainActivity; Phone
        // resumes the activity below each time.
        phone.back().back()
        phone.click("hotspot").waitFor(MainActivity::class.java)
        assertEquals("ht", prefs.getString("whereto", null))
        // clickText looks for "QR Code" in a showing popup menu first, then in dialogs, then on
        // the screen.
        phone.click("btnOldPhone").clickText("QR Code")
        val scan = phone.waitFor(QRConnectActivity::class.java)
        assertEquals("scan", scan.intent.getStringExtra("choose"))
    }

    @Test
    fun aPickersSelectionIsStoredAsJsonAndCountedByTheDataPicker() {
        // The file sits in the app's external documents folder, where the file picker should find
        // it.
        val documents = phone.app.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)!!.apply { mkdirs() }
        val notes = File(documents, "notes.pdf").apply { writeText("notes") }
        open(DataPickerActivity::class.java)
        // The data picker fills the list after it starts, so clicking a category before then would
        // find no files.
        phone.until { Constants.mList_userFiles.isNotEmpty() }

        phone.clickItem("category_recycler", 3).waitFor(FilePickerActivity::class.java)
        phone.clickItem("files_recycler", 0).click("btn_done").waitFor(DataPickerActivity::class.java)
        // The button counts the selected files: one file gives "Send (1)".
        assertEquals("Send (1)", (phone.view("btn_send_data") as TextView).text.toString())
        // Checked by substring: the saved JSON must hold a path field equal to the file's full
        // path.
        assertTrue(prefs.getString("filesList", "")!!.contains("\"path\":\"${notes.path}\""))
    }

    /** MediaStore's audio rows as newer Android versions give them: some without a file path. */
    class Audio : ContentProvider() {
        /**
         * Ignores the uri, selection and sort; each row's values are placed by position in
         * whatever projection the picker passes, and the first row has null in the first column.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
            MatrixCursor(projection).apply { addRow(arrayOf(null, "Album", "Ann")); addRow(arrayOf("/sdcard/Music/a.mp3", "Album", "Ann")) }
        override fun onCreate() = true
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Test
    fun theAudioPickerListsTheRowsThatHaveAFilePath() {
        // Replaces the MediaStore provider that Phone registered when it was built.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, Audio())
        open(AudioPickerActivity::class.java)
        // Of the two rows, only the one with a file path should be listed.
        assertEquals(1, (phone.view("audios_recycler") as RecyclerView).adapter!!.itemCount)
    }
}
