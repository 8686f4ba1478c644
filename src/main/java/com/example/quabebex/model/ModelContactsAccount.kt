/*
 * Plain class rather than a data class, so equality is by reference; it holds an account type, a
 * name and a check flag.
 */
package com.example.quabebex.model

class ModelContactsAccount(var contactType: String, var accountName: String, var isCheck : Boolean) {
}
