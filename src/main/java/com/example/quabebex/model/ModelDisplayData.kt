/*
 * Serializable data class grouping a name, an Int drawable, an item count, a ModelFile list and a
 * selection flag.
 */
package com.example.quabebex.model

import java.io.Serializable

data class ModelDisplayData(
    val name: String,
    val drawable: Int,
    var itemsSize : Int,
    var arrayList: ArrayList<ModelFile>,
    var isSelected: Boolean
) : Serializable
