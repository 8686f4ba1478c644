package com.example.quabebex.utils

import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.provider.ContactsContract
import android.text.format.DateFormat
import android.util.Log
import android.widget.Toast
import androidx.core.content.FileProvider
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.Scopes
import com.google.android.gms.common.api.Scope
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.Date
import java.util.Locale

object Utils {

    //TOAST
    fun showToast(context: Context, messageToDisplay: String) {
        Toast.makeText(context, messageToDisplay, Toast.LENGTH_SHORT).show()
    }

    //GET_APP_NAME_BY_PACKAGE_NAME
    fun getNameOfApp(context: Context, packageName: String): String {
        val pm = context.packageManager
        val applicationInfo = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
        return pm.getApplicationLabel(applicationInfo) as String
    }

    //CONVERT_DATA_SIZE
    fun convertIntoDataSize(size: Long): String {
        var sizeText = ""

        // The size is in KB, so each step of 1024 goes up a unit; for example 2048 gives "2 MB"
        // and 3145728 gives "3 GB".
        if (size < 1024) {
            sizeText = "$size KB"
        } else if (size in 1024..1048575) {
            sizeText = (size / 1024).toString() + " MB"
        } else if (size >= 1048576) {
            sizeText = (size / (1024 * 1024)).toString() + " GB"
        }

        return sizeText
    }

    //CONVERTING MILLI-SECOND TO DATES
    fun convertDate(millisecond: Long): String {
        return DateFormat.format("MM/dd/yyyy", Date(millisecond)).toString()
    }

    //CONVERT_FILE_TO_URI
    fun getFileUri(context: Context, file: File): Uri? {
        var uri: Uri? = null
        try {
            uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                FileProvider.getUriForFile(
                    context,
                    "com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata" + ".provider",
                    file
                )
            } else {
                Uri.fromFile(file)
            }
        } catch (e: Exception) {
        }
        return uri
    }

    fun getFileType(file: File): String {
        var extension = "*/*"
        try {
            extension = file.absolutePath.substring(file.absolutePath.lastIndexOf("."))
            if (Constants.imagesExtList.contains(extension)) {
                extension = "image/*"
            } else if (Constants.videosExtList.contains(extension)) {
                extension = "video/*"
            } else if (Constants.audiosExtList.contains(extension)) {
                extension = "audio/*"
            } else {
                extension = "*/*"
            }
        } catch (_: StringIndexOutOfBoundsException) {
        }
        return extension
    }

    fun generateContactsFile(context: Context): File {
        val exportFileName = "contacts.vcf"
        // Records are appended to this file, so an earlier export is deleted first.
        val exportFile = File(context.externalCacheDir, File.separator + exportFileName)
        exportFile.delete()

        try {
            for (i in Constants.mContactsAccountsList.indices) { //looping all the accounts of contacts
                val lAccountName =
                    (Constants.mContactsAccountsList[i]).fileName //storign account name for this current coutact
                val lAccountType =
                    (Constants.mContactsAccountsList[i]).filePath // storign account type for this current contact
                val cr: ContentResolver = context.contentResolver
                val builder: Uri.Builder = ContactsContract.Contacts.CONTENT_URI.buildUpon()
                builder.appendQueryParameter(
                    ContactsContract.RawContacts.ACCOUNT_NAME,
                    lAccountName
                )
                builder.appendQueryParameter(ContactsContract.RawContacts.ACCOUNT_TYPE, lAccountType)

                //creating builder to get the contacts of one account
                //cursor now has the contacts of a particular account
                val cursor = cr.query(
                    builder.build(), arrayOf(
                        ContactsContract.Contacts.LOOKUP_KEY,
                        ContactsContract.Contacts._ID,
                        ContactsContract.Contacts.DISPLAY_NAME,
                        ContactsContract.Contacts.HAS_PHONE_NUMBER
                    ), null, null, null
                )

                while (cursor != null && cursor.moveToNext()) { //looping each contact dataset
                    val lookupKey = cursor.getString(
                        cursor.getColumnIndex(ContactsContract.Contacts.LOOKUP_KEY)
                    )
                    Log.i("LookupKey", "generateContactsFile lookupKey : $lookupKey")
                    Log.i(
                        "LookupKey",
                        "generateContactsFile name  : " + cursor.getString(
                            cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)
                        )
                    )

                    //for each contact generate a vcf file string
                    val uri =
                        Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_VCARD_URI, lookupKey)
                    try {
                        val fd = cr.openAssetFileDescriptor(uri, "r") //fd having the vcf file data
                        val fis: FileInputStream = fd!!.createInputStream()
                        // Reads the whole vCard, whatever length fd declares (often unknown), and
                        // closes fis, which closes fd.
                        val buf = fis.use { it.readBytes() } //storing the file data into a byte array
                        val vCard = String(buf) //storing the byte array into string
                        val outputFile = FileOutputStream(
                            exportFile.path,
                            true
                        ) // opening a stream in write mode for export file (true for append)
                        outputFile.use { it.write(vCard.toByteArray(charset("UTF-8"))) } //writing vcf deatil to a string, then closing the stream
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }

                // A null cursor skips the loop but throws here; the outer catch then stops the
                // remaining accounts and returns the partly written file.
                cursor!!.close()
            }
        } catch (ignore: Exception) {
        }
        return exportFile
    }

    fun buildGoogleSignInClient(context: Context): GoogleSignInClient {
        val signInOptions: GoogleSignInOptions = GoogleSignInOptions.Builder(
            GoogleSignInOptions.DEFAULT_SIGN_IN
        )
            .requestScopes(Scope(Scopes.DRIVE_FILE))
            .requestEmail()
            .build()
        return GoogleSignIn.getClient(context, signInOptions)
    }

    fun changeLanguage(context: Context, languageToLoad: String?) {
        // Throws on a null language; updating the configuration changes only this context's
        // resources, not activities already created.
        val locale: Locale = Locale(languageToLoad!!)
        Locale.setDefault(locale)
        val config: Configuration = Configuration()
        config.locale = locale
        context.resources.updateConfiguration(config, context.resources.displayMetrics)
    }

    fun checkSourceOfAppInstallation(context: Context): Boolean {

        try {
            val validInstallers: List<String> = ArrayList(listOf(
                "com.android.vending",
                "com.google.android.feedback"
            ))

            // A null installer, as for sideloaded or adb installs, counts as not valid.
            val installer: String = context.packageManager.getInstallerPackageName(
                context.packageName) ?: return false

            return validInstallers.contains(installer)
        }catch (ignore: Exception){}
        return false

    }

}
