/*
 * Plain class with two mutable string properties, video path and title, both initialised empty.
 */
package com.example.quabebex.model

class ModelClass {
    var videoPath = ""
    var title = ""
}
