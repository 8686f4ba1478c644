package com.example.quabebex

import android.content.ContentProvider
import android.content.ContentValues
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Environment
import android.provider.ContactsContract
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.security.MessageDigest

/**
 * A phone's own data, served the way Android's providers serve it: MediaStore rows for the files in
 * shared storage (images, video, audio by MIME type, other files by the MIME types asked for), the
 * contacts provider's contacts (with no account) and their numbers. [load] fills it from a folder.
 */
class DeviceData : ContentProvider() {
    companion object {
        val files = ArrayList<File>()
        val contacts = ArrayList<Pair<String, String>>()
        private val mimeTypes = mapOf(
            "png" to "image/png", "jpg" to "image/jpeg", "mp4" to "video/mp4", "mp3" to "audio/mpeg",
            "pdf" to "application/pdf", "txt" to "text/plain",
            "docx" to "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "xlsx" to "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
            "pptx" to "application/vnd.openxmlformats-officedocument.presentationml.presentation"
        )

        /**
         * The phone's data from [dir]: `contacts.txt` (lines "name,number") gives the contacts, each
         * `PACKAGE.apk` an installed app, every other file a file in shared storage (Pictures,
         * Movies, Music or Documents). Returns a line per item for the start command to print.
         */
        fun load(dir: File): List<String> {
            val app = RuntimeEnvironment.getApplication()
            val mimeMap = shadowOf(MimeTypeMap.getSingleton())
            mimeTypes.forEach { (ext, type) -> mimeMap.addExtensionMimeTypeMapping(ext, type) }
            val lines = ArrayList<String>()
            for (f in dir.listFiles().orEmpty().sortedBy { it.name }) {
                when {
                    f.name == "contacts.txt" -> f.readLines().filter { ',' in it }.forEach {
                        contacts.add(it.substringBefore(',').trim() to it.substringAfter(',').trim())
                        lines.add("contact ${contacts.last().first}, ${contacts.last().second}")
                    }
                    f.extension == "apk" -> {
                        val info = PackageInfo().apply {
                            packageName = f.nameWithoutExtension
                            applicationInfo = ApplicationInfo().apply {
                                packageName = f.nameWithoutExtension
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
                        val type = mimeOf(f) ?: continue
                        val folder = when (type.substringBefore('/')) {
                            "image" -> Environment.DIRECTORY_PICTURES
                            "video" -> Environment.DIRECTORY_MOVIES
                            "audio" -> Environment.DIRECTORY_MUSIC
                            else -> Environment.DIRECTORY_DOCUMENTS
                        }
                        val copy = File(Environment.getExternalStoragePublicDirectory(folder), f.name)
                        copy.parentFile!!.mkdirs()
                        f.copyTo(copy, overwrite = true)
                        files.add(copy)
                        lines.add("file ${copy.path} (${describe(copy)})")
                    }
                }
            }
            Robolectric.buildContentProvider(DeviceData::class.java).create("media")
            Robolectric.buildContentProvider(DeviceData::class.java).create(ContactsContract.AUTHORITY)
            return lines
        }

        fun clear() {
            files.clear()
            contacts.clear()
        }

        fun describe(f: File): String {
            val sha = MessageDigest.getInstance("SHA-256").digest(f.readBytes())
            return "${f.length()} bytes, sha256 " + sha.take(6).joinToString("") { "%02x".format(it) }
        }

        private fun mimeOf(f: File) = MimeTypeMap.getSingleton().getMimeTypeFromExtension(f.extension.lowercase())
    }

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
        if (uri.authority == ContactsContract.AUTHORITY) return contacts(uri, args)
        val cursor = MatrixCursor(arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.TITLE,
            MediaStore.MediaColumns.DATE_ADDED, MediaStore.MediaColumns.MIME_TYPE))
        // content://media/external/{images,video,audio}/media, or content://media/external/file
        val table = uri.pathSegments.getOrNull(1)
        files.forEachIndexed { i, f ->
            val type = mimeOf(f)
            val kind = type?.substringBefore('/')
            val match = when (table) {
                "images" -> kind == "image"
                "video", "audio" -> kind == table
                else -> args == null || type in args
            }
            if (match) cursor.addRow(arrayOf(i + 1, f.name, f.path, f.length(), f.nameWithoutExtension, f.lastModified() / 1000, type))
        }
        return cursor
    }

    private fun contacts(uri: Uri, args: Array<out String>?): Cursor {
        if (uri.pathSegments.firstOrNull() == "data") {  // the phone numbers of contact args[0]
            val cursor = MatrixCursor(arrayOf(ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.NUMBER))
            val id = args!![0].toInt()
            cursor.addRow(arrayOf(id, contacts[id - 1].second))
            return cursor
        }
        val cursor = MatrixCursor(arrayOf(ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME,
            ContactsContract.Contacts.HAS_PHONE_NUMBER, ContactsContract.Contacts.LOOKUP_KEY))
        // The phone's contacts are its own, in no account: a query for an account finds none.
        if (uri.getQueryParameter(ContactsContract.RawContacts.ACCOUNT_NAME) == null) {
            contacts.forEachIndexed { i, (name, _) -> cursor.addRow(arrayOf(i + 1, name, 1, "lookup${i + 1}")) }
        }
        return cursor
    }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}
