/*
 * Exercises data recovery from the home screen. place() writes files of seeded random bytes into
 * external storage, and DataRecoveryActivity scans them into one DataRecoveryFragment tab per
 * kind. Recovering copies the selected files into the Recovered File folder, which
 * RecoveredDataActivity lists. Tests wait for every dialog to close as the sign the scan has ended
 * before touching the tabs, and they read the selection straight from the activity's
 * recoverFilesList.
 */
package com.example.quabebex

import android.content.Intent
import android.os.Environment
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.example.quabebex.activities.DataRecoveryActivity
import com.example.quabebex.activities.RecoveredDataActivity
import com.example.quabebex.activities.SelectUserTypeActivity
import com.example.quabebex.fragments.DataRecoveryFragment
import java.io.File
import kotlin.random.Random
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
class RecoveryTest {
    private val phone = Phone()
    private val storage = Environment.getExternalStorageDirectory()

    @Before
    fun returningUser() {
        phone.onboard()
    }

    @After
    fun tearDown() = phone.close()

    /**
     * The bytes come from a Random seeded with the path's hash, so a given path always gets the
     * same content. Size defaults to 64 bytes.
     */
    private fun place(path: String, size: Int = 64) =
        File(storage, path).apply { parentFile!!.mkdirs(); writeBytes(Random(path.hashCode()).nextBytes(size)) }

    /**
     * Launching with no intent is expected to reach SelectUserTypeActivity for an onboarded user.
     */
    private fun home() = phone.launch().waitFor(SelectUserTypeActivity::class.java)

    @Test
    fun filesAreListedByKindAndTheSelectedOnesRecovered() {
        // Places one 200,000-byte file of each kind, plus a picture whose name starts with a dot.
        val files = listOf("DCIM/a.jpg", "Movies/b.mp4", "Music/c.mp3", "Documents/d.pdf", "Pictures/.e.jpg")
            .map { place(it, 200_000) }
        place("Download/README")  // no extension: in no tab
        home()
        phone.click("dataRecoveryLayout1")
        val screen = phone.waitFor(DataRecoveryActivity::class.java)
        phone.until { phone.shownDialogs().isEmpty() }  // the scan has ended

        // Each tab's select-all box adds exactly the files of its kind; a leading dot wins.
        val tabs = screen.supportFragmentManager.fragments.filterIsInstance<DataRecoveryFragment>()
        // For each tab, the paths added by ticking its box are the difference from the set taken
        // before the click. The map therefore holds only that tab's own files.
        val kinds = tabs.associate { tab ->
            val before = screen.recoverFilesList.toSet()
            tab.requireView().findViewById<CheckBox>(R.id.checkbox).performClick()
            tab.type to (screen.recoverFilesList - before).map { File(it).name }
        }
        assertEquals(mapOf("Images" to listOf("a.jpg"), "Videos" to listOf("b.mp4"), "Audios" to listOf("c.mp3"),
            "Documents" to listOf("d.pdf"), "Hidden Files" to listOf(".e.jpg")), kinds)
        // Ticking the Videos box a second time unselects b.mp4, so it is left out of the recovery.
        tabs.first { it.type == "Videos" }.requireView().findViewById<CheckBox>(R.id.checkbox).performClick()

        phone.click("btn_recover")
        phone.waitFor(RecoveredDataActivity::class.java)
        val recovered = File(storage, "Recovered File")
        // files minus files[1] is every placed file except b.mp4. Each copy must match its source
        // byte for byte under the same plain name.
        for (file in files - files[1]) assertArrayEquals(file.readBytes(), File(recovered, file.name).readBytes())
        assertFalse(File(recovered, "b.mp4").exists())
        assertTrue(phone.texts().containsAll(listOf("a.jpg", "c.mp3", "d.pdf", ".e.jpg")))
    }

    @Test
    fun aRecoveredFileStaysAsItIsAndTwoFilesOfOneNameAreBothKept() {
        // A file already inside Recovered File is also on storage. The test expects it to be
        // neither copied again nor altered.
        val recovered = place("Recovered File/r.jpg")
        val bytes = recovered.readBytes()
        // Two files share one name, with sizes 64 and 100, so their contents differ. Both must
        // survive as separate copies.
        val twins = listOf(place("DCIM/a.jpg"), place("Pictures/a.jpg", 100))
        home()
        phone.click("dataRecoveryLayout1")
        val screen = phone.waitFor(DataRecoveryActivity::class.java)
        phone.until { phone.shownDialogs().isEmpty() }
        screen.supportFragmentManager.fragments.filterIsInstance<DataRecoveryFragment>().first { it.type == "Images" }
            .requireView().findViewById<CheckBox>(R.id.checkbox).performClick()
        phone.click("btn_recover")
        phone.waitFor(RecoveredDataActivity::class.java)

        assertArrayEquals(bytes, recovered.readBytes())
        val copies = recovered.parentFile!!.listFiles()!!.filter { it != recovered }
        // Contents are compared as sets, so the names the copies get in the folder are not
        // checked.
        assertEquals(twins.map { it.readBytes().toList() }.toSet(), copies.map { it.readBytes().toList() }.toSet())
    }

    private fun recoveryScreen(): DataRecoveryActivity {
        home()
        phone.click("dataRecoveryLayout1")
        phone.waitFor(DataRecoveryActivity::class.java)
        phone.until { phone.shownDialogs().isEmpty() }  // the scan has ended
        // Once the dialogs are gone, phone.top is the front activity.
        return phone.top as DataRecoveryActivity
    }

    private fun DataRecoveryActivity.tabs() = supportFragmentManager.fragments.filterIsInstance<DataRecoveryFragment>()

    @Test
    fun aTurnedScreenKeepsEachTabsKindAndFiles() {
        place("DCIM/a.jpg")
        place("Movies/b.mp4")
        recoveryScreen()
        // Rotation recreates the activity, so its new scan is awaited and the tabs are fetched
        // again from the new top activity.
        phone.rotate().until { phone.shownDialogs().isEmpty() }
        val tabs = (phone.top as DataRecoveryActivity).tabs()
        // The counts come from each tab's adapter: one image, one video, and the other kinds
        // empty.
        assertEquals(mapOf("Images" to 1, "Videos" to 1, "Audios" to 0, "Documents" to 0, "Hidden Files" to 0),
            tabs.associate { it.type to it.requireView().findViewById<RecyclerView>(R.id.rv).adapter!!.itemCount })
    }

    @Test
    fun aFileThatCouldNotBeCopiedIsNotReportedAsRecovered() {
        place("DCIM/a.jpg")
        // A plain file named Recovered File takes the folder's place, so copying a.jpg into it is
        // expected to fail.
        File(storage, "Recovered File").writeText("a file, not a folder")
        recoveryScreen().tabs().first { it.type == "Images" }.requireView().findViewById<CheckBox>(R.id.checkbox).performClick()
        phone.click("btn_recover")
        phone.waitFor(RecoveredDataActivity::class.java)
        // The toast reports how many files failed, here 1.
        assertEquals("1 files could not be recovered", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theRecoveredCardListsTheRecoveredFolderAndOpensAFile() {
        place("Recovered File/x.txt")
        place("Recovered File/y.png")
        home()
        phone.click("RecoveredData")
        phone.waitFor(RecoveredDataActivity::class.java)
        assertTrue(phone.texts().containsAll(listOf("x.txt", "y.png")))

        // Rows are found by their visible name rather than by position, since the list's order is
        // not asserted.
        val list = phone.view("recyclerview_history") as RecyclerView
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_recovered_file_name).text == "y.png" }.performClick()
        phone.idle()
        val view = phone.external.last()
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("image/*", view.type)
        // The file is handed over through a content URI, not a file path.
        assertEquals("content", view.data!!.scheme)
    }
}
