package com.example.quabebex.utils

import android.Manifest
import android.net.wifi.WifiManager
import android.os.Build
import com.example.quabebex.model.ModelDisplayData
import com.example.quabebex.model.ModelFile
import com.google.api.services.drive.Drive

/**
 * App-wide state shared between the screens: settings read at launch, the runtime permissions the
 * app asks for, and the lists of data picked for sending.
 */
object Constants {
    /** Name of the preferences file, the same one UserConsentActivity and SplashActivity use. */
    const val appName = "Smart Switch"

    /**
     * Starts false: the app counts as unpaid until the store answers otherwise.
     */
    var isSubscribed = false
    var showOpenAd = true
    var isMovedToNext = false
    var languageCode = "en"

    /** Storage, contacts, location and camera, in the form the running API level can grant. */
    val permissionList: Array<String> = arrayOf(
        *storagePermissions(),
        Manifest.permission.READ_CONTACTS,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.CAMERA
    )

    /** What a hotspot or Wi-Fi Direct connection needs. */
    val permissionListOther: Array<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // NEARBY_WIFI_DEVICES exists from API 33. Below that, Wi-Fi Direct and hotspot
            // discovery rest on fine location alone.
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.NEARBY_WIFI_DEVICES)
        } else {
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        }

    /**
     * A function rather than a property. permissionList above can call it, whereas a property
     * declared here would still be unset when permissionList is built.
     */
    private fun storagePermissions(): Array<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33, reading shared storage is split into one permission per media type.
            arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO
            )
        } else {
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }

    /**
     * Each entry includes its leading dot and is lower case.
     */
    val imagesExtList = arrayListOf(".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp", ".heic")
    val videosExtList = arrayListOf(".mp4", ".3gp", ".mkv", ".webm", ".avi", ".mov")
    val audiosExtList = arrayListOf(".mp3", ".wav", ".ogg", ".m4a", ".aac", ".flac", ".amr")
    val documentsExtList = arrayListOf(
        ".pdf", ".doc", ".docx", ".xls", ".xlsx", ".ppt", ".pptx", ".txt", ".csv", ".rtf", ".odt"
    )

    /** The six categories of DisplayListOfDataActivity and the part of them picked to send. */
    val mArrayList = ArrayList<ModelDisplayData>()
    val listToSend = ArrayList<ModelDisplayData>()
    var listToView = ArrayList<ModelFile>()
    var totalFilesToSend = 0

    var mImagesList = ArrayList<ModelFile>()
    var mVideosList = ArrayList<ModelFile>()
    var mAudiosList = ArrayList<ModelFile>()
    var mFilesList = ArrayList<ModelFile>()
    var mAppsList = ArrayList<ModelFile>()
    var mContactsAccountsList = ArrayList<ModelFile>()
    val vcfContactsList = ArrayList<ModelFile>()
    val mSelectedFilesList = ArrayList<String>()

    /** Paths of the files saved by the last receive. */
    val mReceivedFilesList = ArrayList<String>()

    /**
     * Held app-wide: the local-only hotspot stays up while this reservation is open, and closing
     * it turns the hotspot off.
     */
    var localOnlyHotspotReservation: WifiManager.LocalOnlyHotspotReservation? = null

    /** Where the Drive clients send their calls: Drive's own root URL, unless a run points it elsewhere. */
    var driveRootUrl: String = Drive.DEFAULT_ROOT_URL
}
