package com.example.quabebex.model

import java.io.Serializable

/**
 * One contact's name and phone number, sent as is from the old phone to the new one.
 */
class ModelContacts(val name: String?, val number: String) : Serializable
