/*
 * Data class with a fixed name and path and a mutable selection flag.
 */
package com.example.quabebex.model

data class DataRecoveryModel(
    val name: String,
    val path: String,
    var isSelected: Boolean
)
