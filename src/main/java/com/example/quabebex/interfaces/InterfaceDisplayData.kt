/*
 * Two callbacks that report a clicked item or a clicked checkbox by its list position.
 */
package com.example.quabebex.interfaces

interface InterfaceDisplayData {
    fun onItemClick(position : Int)
    fun onCheckboxClicked(position: Int)
}
