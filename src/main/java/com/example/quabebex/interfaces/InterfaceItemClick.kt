/*
 * Single callback that reports the position of the clicked item to its implementer.
 */
package com.example.quabebex.interfaces

interface InterfaceItemClick {
    fun onClick(clickedItemPosition: Int)
}
