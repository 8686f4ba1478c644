package com.example.quabebex

import android.content.ContentProvider
import android.content.ContentValues
import android.content.pm.ApplicationInfo
import android.content.res.AssetFileDescriptor
import android.content.pm.PackageInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.os.Environment
import android.provider.ContactsContract
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.security.MessageDigest

/**
 * A phone's own data: files in its shared storage (which MediaStoreStandIn lists), installed apps,
 * and contacts served the way the contacts provider serves them (contacts in no account or on the
 * SIM card, and their numbers). [load] fills it from a folder.
 */
class DeviceData : ContentProvider() {
    /**
     * These live in the companion so that load and every provider instance share one set of
     * contacts.
     */
    companion object {
        private val contacts = ArrayList<Pair<String, List<String>>>()
        private val onSim = HashSet<Int>()  // the ids of the contacts on the SIM card

        /**
         * The phone's data from [dir]: `contacts.txt` (lines "name,number[,number...]", after "sim:"
         * for a contact on the SIM card) gives the contacts, each `PACKAGE.apk` an installed app,
         * every other file a file in shared storage (Pictures, Movies, Music or Documents by its
         * kind). Returns a line per item for the start command.
         */
        fun load(dir: File): List<String> {
            val app = RuntimeEnvironment.getApplication()
            val lines = ArrayList<String>()
            contacts.clear()
            onSim.clear()
            // Sorting by name keeps the reported lines and the contact ids the same from run to
            // run. A dir that cannot be listed yields no items rather than null.
            for (f in dir.listFiles().orEmpty().sortedBy { it.name }) {
                when {
                    // A line without a comma is skipped, so a name with no number is not a
                    // contact.
                    f.name == "contacts.txt" -> f.readLines().filter { ',' in it }.forEach {
                        val fields = it.removePrefix("sim:").split(',').map(String::trim)
                        contacts.add(fields[0] to fields.drop(1))
                        // The new contact's id is its 1-based position, which is contacts.size
                        // right after the add. The "sim:" test is made on the raw line because the
                        // fields have already lost that prefix.
                        if (it.startsWith("sim:")) onSim.add(contacts.size)
                        lines.add("contact " + fields.joinToString(", ") + if (contacts.size in onSim) " (SIM)" else "")
                    }
                    f.extension == "apk" -> {
                        val info = PackageInfo().apply {
                            packageName = f.nameWithoutExtension
                            applicationInfo = ApplicationInfo().apply {
                                packageName = f.nameWithoutExtension
                                // The label is the last dotted part of the package, so
                                // "com.example.notes.apk" is labelled "notes".
                                nonLocalizedLabel = f.nameWithoutExtension.substringAfterLast('.')
                                sourceDir = f.absolutePath
                                publicSourceDir = f.absolutePath
                            }
                        }
                        shadowOf(app.packageManager).installPackage(info)
                        shadowOf(app.packageManager).setApplicationIcon(info.packageName, ColorDrawable(0xFF00897B.toInt()))
                        lines.add("app ${info.packageName} (${describe(f)})")
                    }
                    else -> {
                        val folder = when (f.extension.lowercase()) {
                            "png", "jpg", "jpeg" -> Environment.DIRECTORY_PICTURES
                            "mp4", "3gp" -> Environment.DIRECTORY_MOVIES
                            "mp3", "m4a", "wav" -> Environment.DIRECTORY_MUSIC
                            else -> Environment.DIRECTORY_DOCUMENTS
                        }
                        // A file of the same name in that folder is replaced.
                        val copy = File(File(Environment.getExternalStorageDirectory(), folder), f.name)
                        copy.parentFile!!.mkdirs()
                        f.copyTo(copy, overwrite = true)
                        lines.add("file ${copy.path} (${describe(copy)})")
                    }
                }
            }
            // Each load registers a fresh provider under the contacts authority, so the app's
            // contact queries are answered from the lists filled above.
            Robolectric.buildContentProvider(DeviceData::class.java).create(ContactsContract.AUTHORITY)
            return lines
        }

        fun describe(f: File): String {
            val sha = MessageDigest.getInstance("SHA-256").digest(f.readBytes())
            // This gives the size and the first 6 digest bytes as 12 hex digits, for example "5
            // bytes, sha256 " followed by 12 hex digits.
            return "${f.length()} bytes, sha256 " + sha.take(6).joinToString("") { "%02x".format(it) }
        }
    }

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
        if (uri.pathSegments.firstOrNull() == "data") {  // the phone numbers of contact args[0], or of all
            val cursor = MatrixCursor(arrayOf(ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.Contacts.LOOKUP_KEY))
            // With args, only args[0] is read, as a contact id. Without args, every contact from 1
            // to contacts.size is listed. An id outside that range throws
            // IndexOutOfBoundsException.
            for (id in args?.let { listOf(it[0].toInt()) } ?: (1..contacts.size)) {
                // One row per number. The lookup key matches the form that openAssetFile parses.
                contacts[id - 1].second.forEach { cursor.addRow(arrayOf(id, it, "lookup$id")) }
            }
            return cursor
        }
        if (uri.pathSegments.firstOrNull() == "raw_contacts") {  // each contact's account: the SIM's, or none
            val cursor = MatrixCursor(arrayOf(ContactsContract.RawContacts._ID,
                ContactsContract.RawContacts.ACCOUNT_NAME, ContactsContract.RawContacts.ACCOUNT_TYPE))
            for (id in 1..contacts.size) {
                // A SIM contact gets the account "SIM" of type "com.android.sim". Every other
                // contact has no account.
                cursor.addRow(if (id in onSim) arrayOf(id, "SIM", "com.android.sim") else arrayOf(id, null, null))
            }
            return cursor
        }
        val cursor = MatrixCursor(arrayOf(ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME,
            ContactsContract.Contacts.HAS_PHONE_NUMBER, ContactsContract.Contacts.LOOKUP_KEY))
        // All contacts, or those of one account (the SIM card's: no other account holds any).
        val account = uri.getQueryParameter(ContactsContract.RawContacts.ACCOUNT_NAME)
        // The index i is id - 1. && binds tighter than ||, so any account other than "SIM" matches
        // only SIM contacts, and none of those unless the account is "SIM".
        contacts.forEachIndexed { i, (name, _) ->
            if (account == null || account == "SIM" && i + 1 in onSim) {
                cursor.addRow(arrayOf(i + 1, name, 1, "lookup${i + 1}"))
            }
        }
        return cursor
    }

    /** Contacts.CONTENT_VCARD_URI/LOOKUP_KEY: that contact as a vCard. */
    override fun openAssetFile(uri: Uri, mode: String): AssetFileDescriptor {
        // The lookup key "lookupN" names contact N, which is at index N - 1; for example,
        // "lookup3" reads contacts[2]. A key without a number throws NumberFormatException.
        val (name, numbers) = contacts[uri.lastPathSegment!!.removePrefix("lookup").toInt() - 1]
        // Every call writes a new temp file in the cache dir.
        val file = File.createTempFile("contact", ".vcf", context!!.cacheDir)
        // The vCard's third line is always FN, which DriveTest reads as lines()[2]. Each number
        // adds one TEL line, so a contact with two numbers gives six lines.
        file.writeText("BEGIN:VCARD\nVERSION:3.0\nFN:$name\n${numbers.joinToString("") { "TEL:$it\n" }}END:VCARD\n")
        return AssetFileDescriptor(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY), 0, file.length())
    }

    /**
     * Writes change nothing: insert returns no uri, and delete and update report 0 rows.
     */
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}
