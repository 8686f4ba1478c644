package com.example.quabebex.interfaces

/**
 * Posted when a backup or restore has ended, with the message to show.
 */
data class UploadingCompleteListener(
    var message: String
)
