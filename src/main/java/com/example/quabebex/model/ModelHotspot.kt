/*
 * Plain class holding a hotspot SSID and password as immutable strings.
 */
package com.example.quabebex.model

class ModelHotspot(
    val ssid : String,
    val password : String
)
