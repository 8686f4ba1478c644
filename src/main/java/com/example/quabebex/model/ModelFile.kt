/*
 * Serializable class, not a data class, for a file entry with a name, path, optional Drawable,
 * type string and mutable selection flag.
 */
package com.example.quabebex.model

import android.graphics.drawable.Drawable
import java.io.Serializable

class ModelFile(var fileName: String,val filePath: String, val drawable: Drawable?, val fileType: String, var isSelected : Boolean) :
    Serializable
