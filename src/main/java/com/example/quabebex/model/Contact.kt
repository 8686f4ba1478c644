/*
 * Immutable data class pairing a contact name with a phone number string.
 */
package com.example.quabebex.model

data class Contact(
    val name: String,
    val phoneNumber : String
)
