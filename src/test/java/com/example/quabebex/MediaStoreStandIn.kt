package com.example.quabebex

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The system's MediaStore for one phone under Robolectric, which has none: a query of its images,
 * video or audio table lists the files of that kind in the phone's shared storage, a query of its
 * files table those whose MIME type is one of the arguments, with the columns asked for (path,
 * name, title, folder, size, date, MIME type; no album or artist tags).
 */
class MediaStoreStandIn : ContentProvider() {
    private val kinds = mapOf(
        "images" to setOf("jpg", "jpeg", "png", "gif", "bmp", "webp"),
        "video" to setOf("mp4", "3gp", "mkv", "webm"),
        "audio" to setOf("mp3", "wav", "ogg", "m4a", "aac", "flac"))

    init {
        // The MIME types the phone knows for documents (Robolectric's MimeTypeMap starts empty).
        val mimeMap = shadowOf(MimeTypeMap.getSingleton())
        mapOf("pdf" to "application/pdf", "txt" to "text/plain",
            "docx" to "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "xlsx" to "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
            "pptx" to "application/vnd.openxmlformats-officedocument.presentationml.presentation")
            .forEach { (ext, type) -> mimeMap.addExtensionMimeTypeMapping(ext, type) }
    }

    /**
     * A file of unknown type never matches, and null args match nothing.
     */
    private fun isOneOf(type: String?, args: Array<String>?) = type != null && args.orEmpty().contains(type)

    /**
     * The lookup uses the lower-cased extension. Only types the map holds, including those added
     * in init, are found.
     */
    private fun mimeOf(file: File) = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase())

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
        val table = uri.pathSegments.getOrNull(1)
        // A table not in kinds, such as "file", has no extensions, so only the MIME test can match
        // it.
        val extensions = kinds[table].orEmpty()
        // Without a projection, each row holds _ID and DATA.
        val columns = projection ?: arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA)
        val cursor = MatrixCursor(columns)
        Environment.getExternalStorageDirectory().walkTopDown()
            .filter { it.isFile && (it.extension.lowercase() in extensions || table == "file" && isOneOf(mimeOf(it), args)) }
            .sortedBy { it.path }
            .forEachIndexed { id, file ->
                cursor.addRow(columns.map { column ->
                    when (column) {
                        // Ids start at 1.
                        MediaStore.MediaColumns._ID -> id + 1
                        MediaStore.MediaColumns.DATA -> file.path
                        MediaStore.MediaColumns.DISPLAY_NAME -> file.name
                        MediaStore.MediaColumns.BUCKET_DISPLAY_NAME -> file.parentFile?.name
                        MediaStore.MediaColumns.TITLE -> file.nameWithoutExtension
                        MediaStore.MediaColumns.SIZE -> file.length()
                        // Milliseconds become seconds, since DATE_ADDED is stored in seconds.
                        MediaStore.MediaColumns.DATE_ADDED -> file.lastModified() / 1000
                        MediaStore.MediaColumns.MIME_TYPE -> mimeOf(file)
                        else -> null
                    }
                })
            }
        return cursor
    }

    override fun onCreate() = true
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}
