package com.example.quabebex

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore

/**
 * The system's MediaStore for one phone under Robolectric, which has none: a query of its images,
 * video or audio table lists the files of that kind in the phone's shared storage, with the
 * columns asked for (path, name, folder; no album or artist tags).
 */
class MediaStoreStandIn : ContentProvider() {
    private val kinds = mapOf(
        "images" to setOf("jpg", "jpeg", "png", "gif", "bmp", "webp"),
        "video" to setOf("mp4", "3gp", "mkv", "webm"),
        "audio" to setOf("mp3", "wav", "ogg", "m4a", "aac", "flac"))

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
        val extensions = kinds[uri.pathSegments.getOrNull(1)].orEmpty()
        val columns = projection ?: arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA)
        val cursor = MatrixCursor(columns)
        Environment.getExternalStorageDirectory().walkTopDown()
            .filter { it.isFile && it.extension.lowercase() in extensions }
            .forEachIndexed { id, file ->
                cursor.addRow(columns.map { column ->
                    when (column) {
                        MediaStore.MediaColumns._ID -> id + 1
                        MediaStore.MediaColumns.DATA -> file.path
                        MediaStore.MediaColumns.DISPLAY_NAME -> file.name
                        MediaStore.MediaColumns.BUCKET_DISPLAY_NAME -> file.parentFile?.name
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
