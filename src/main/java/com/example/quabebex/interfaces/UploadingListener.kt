/*
 * Mutable data class holding four integer counters that describe upload progress.
 */
package com.example.quabebex.interfaces

data class UploadingListener(
    var totalFiles: Int,
    var currentFileNum: Int,
    var currentProgress: Int,
    var maxProgress: Int
)
