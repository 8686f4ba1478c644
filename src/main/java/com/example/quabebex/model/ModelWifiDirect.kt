/*
 * Immutable data class pairing a Wi-Fi Direct device name with its status string.
 */
package com.example.quabebex.model

data class ModelWifiDirect(
    val deviceName: String,
    val deviceStatus: String
)
