/*
 * Runs the launch screen: it applies the saved or device language, starts a subscription check,
 * gathers ad consent and then sends the user on to exactly one next screen. The consent callbacks
 * and the stored-consent check share an AtomicBoolean, so only the first of them starts ad setup
 * through initializeMobileAdsSdk or loadAllAds. loadAllAds shows a progress bar, loads an
 * interstitial only for non-subscribers who hold every permission, and posts a 5000 ms timer to
 * moveToNextActivity. That method is also reached from app-open ad events, which arrive through
 * EventBus between onStart and onStop, and from the permission result, and a flag in Constants
 * lets only the first call navigate. A permission dialog, a runtime permission request and a
 * redirect to the all-files-access screen are also built here.
 */
package com.example.quabebex.activities

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.example.quabebex.MyApplication
import com.example.quabebex.R
import com.example.quabebex.ads.newAds.AdsManager
import com.example.quabebex.ads.newAds.appOpenPkg.AppOpenEvents
import com.example.quabebex.databinding.NewActivitySplashBinding
import com.example.quabebex.databinding.NewDialoguePermissionBinding
import com.example.quabebex.utils.BillingClientHelper
import com.example.quabebex.utils.Constants
import com.example.quabebex.utils.GoogleMobileAdsConsentManager
import com.example.quabebex.utils.Utils
import com.google.android.gms.ads.MobileAds

import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SplashActivity : AppCompatActivity(), AdapterView.OnItemSelectedListener {
    private lateinit var binding: NewActivitySplashBinding
    /**
     * Log tag taken from the runtime class name.
     */
    private val TAG = javaClass.simpleName
    /**
     * Counts onItemSelected calls so the first one can be ignored.
     */
    private var check = 0
    var dialogBinding: NewDialoguePermissionBinding? = null
    var dialog: Dialog? = null
    /**
     * Kept in the same order as the names in initSpinner, so a spinner position or an indexOf
     * result maps directly between them; for example, position 4 is "French" and "fr".
     */
    val languageCode = listOf(
        "en", "de", "es", "zh", "fr", "in", "it", "ja", "ko", "pt", "ru"
    )

    /**
     * Stays "en" unless onCreate finds the device language in languageCode.
     */
    private var defaultLangCode = "en"
    var shouldNavigateThroughHandler = true

    private lateinit var sharedPreferences: SharedPreferences
    private lateinit var googleMobileAdsConsentManager: GoogleMobileAdsConsentManager

    /**
     * getAndSet(true) returns the previous value, so only the first caller sees false and goes on;
     * later callers from other consent paths do nothing.
     */
    private val isMobileAdsInitializeCalled = AtomicBoolean(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reset before any timer or event can call moveToNextActivity, so this splash gets its own
        // single navigation.
        Constants.isMovedToNext = false
        // This preference file holds both "languageCode" and the "userConsent" key that
        // moveToNextActivity checks.
        sharedPreferences = getSharedPreferences("Smart Switch", Context.MODE_PRIVATE)
        // The device language becomes the default only if it is supported: a device set to "fr"
        // gives "fr", while one set to "nl" keeps "en". A stored choice still overrides either.
        if (languageCode.contains(Locale.getDefault().language)) {
            defaultLangCode = Locale.getDefault().language
        }
        Constants.languageCode = sharedPreferences.getString("languageCode", defaultLangCode)!!

        // Applied before the layout is inflated, so the splash strings use the chosen language.
        Utils.changeLanguage(this, Constants.languageCode)

        binding = NewActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val agreeText = getString(R.string.agree_to_the)
        val termsConditionText = getString(R.string.terms_condition)
        val andText = getString(R.string.and)
        val privacyPolicyText = getString(R.string.privacy_policy_1)

        initSpinner()
        // Constants.isSubscribed, which initializeMobileAdsSdk and loadAllAds read later, decides
        // whether any ads load.
        BillingClientHelper.checkIfUserIsSubscribed(this)

        checkGDPR()

        subscribeToTopic()
    }

    /**
     * Ad setup can start from three places: a consent failure, a dismissal once ads may be
     * requested, or consent already stored from an earlier session. The shared AtomicBoolean makes
     * only the first of these act.
     */
    private fun checkGDPR() {
        googleMobileAdsConsentManager =
            GoogleMobileAdsConsentManager.getInstance(applicationContext)
        googleMobileAdsConsentManager.gatherConsent(
            this,
            object : GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener {
                // Ads are still set up when consent information cannot be loaded, so the splash
                // goes on to its timer instead of waiting.
                override fun consentLoadedFailed() {
                    if (!isMobileAdsInitializeCalled.getAndSet(true)) {
                        initializeMobileAdsSdk()
                    }
                }

                // This route calls loadAllAds directly and shows no app-open ad. When earlier
                // consent was already usable, the check below has already set the flag, so this
                // callback does nothing.
                override fun onConsentDismiss() {
                    if (googleMobileAdsConsentManager.canRequestAds) {
                        Log.e("MyApplicationSubclass", "checkGDPR: Dismiss")
                        if (!isMobileAdsInitializeCalled.getAndSet(true)) {
                            Log.e("MyApplicationSubclass", "onConsentDismiss: hahaha")
                            loadAllAds()
                        }
                    }
                }
            })
        // Consent obtained in the previous session can be used to request ads
        // while new consent information is still being gathered.
        if (googleMobileAdsConsentManager.canRequestAds) {
            Log.e("MyApplicationSubclass", "checkGDPR: Show splash")
            if (!isMobileAdsInitializeCalled.getAndSet(true)) {
                initializeMobileAdsSdk()
            }
        }
    }

    private fun initializeMobileAdsSdk() {
        Log.e("MyApplicationSubclass", "initializeMobileAdsSdk: ")
        // loadAllAds arms the navigation timer for everyone and loads ads only without a
        // subscription; subscribers skip the app-open ad too.
        loadAllAds()
        if (!Constants.isSubscribed) {
            // A new manager is made through the application; its show outcome comes back to this
            // screen as AppOpenEvents in onMessageEvent.
            var appOpenManager =
                (application as MyApplication).AppOpenAdManager()
            appOpenManager.showAdIfAvailable(this)
        }

    }

    /**
     * Returns early on a finishing or destroyed activity, because a dialog cannot be shown on it.
     * Any exception while building the dialog is caught so that startup continues.
     */
    private fun showPermissionDialog() {
        try {
            if (isFinishing || isDestroyed) {
                return
            }

            dialogBinding = NewDialoguePermissionBinding.inflate(layoutInflater)
            dialog = Dialog(this)
            dialog?.setContentView(dialogBinding!!.root)
            // Full-size window with a transparent background, so only the inflated layout's own
            // drawing shows.
            dialog?.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            val colorDrawable = ColorDrawable(Color.TRANSPARENT)
            dialog?.window!!.setBackgroundDrawable(colorDrawable)
            dialog?.setCanceledOnTouchOutside(false)
            dialog?.setCancelable(true)
            dialog?.show()
            // Tapping the button requests any missing runtime permissions;
            // checkAndRequestPermissions closes this dialog only when none are missing.
            dialogBinding?.btnLetsGo?.setOnClickListener {
                try{
                    checkAndRequestPermissions()
                }catch (e: Exception){
                    Log.i(TAG, "showPermissionDialog: $e")
                }
            }
        }catch (e: Exception){}
    }
    /**
     * Explains all-files access. The grant button sends the user to the settings screen through
     * permissionLauncher; if that launch throws, it falls back to the general all-files-access
     * list through startActivity, whose result this activity does not observe.
     */
    private fun showManageAllPermissionDialog() {
        var mdialog = Dialog(this)
        mdialog.setContentView(R.layout.dialog_manage_permission)
        val colorDrawable = ColorDrawable(Color.TRANSPARENT)
        mdialog.window!!.setBackgroundDrawable(colorDrawable)
        mdialog.setCanceledOnTouchOutside(false)
        mdialog.setCancelable(true)
        mdialog.show()

        mdialog.findViewById<Button>(R.id.btn_grant).setOnClickListener {
            mdialog.dismiss()
            try {
                val uri = Uri.parse("package:com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata")
                permissionLauncher.launch(Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, uri))
            } catch (e: Exception) {
                val intent = Intent()
                intent.action = Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION
                startActivity(intent)
            }
        }
    }

    /**
     * Registered as a field initializer because AndroidX requires launchers to be registered
     * before the activity is started. On return, only granted all-files access leads to loadAllAds
     * and its navigation timer; a refusal leaves the screen as it is.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (Environment.isExternalStorageManager()) {
            loadAllAds()
        }
    }

    /**
     * True only when every entry of Constants.permissionList is granted; an empty list also gives
     * true.
     */
    private fun havePermissions(): Boolean {
        val listOfPermissions = ArrayList<String>()
        for (permission in Constants.permissionList) {
            val result = ContextCompat.checkSelfPermission(this, permission)
            if (result != PackageManager.PERMISSION_GRANTED) {
                listOfPermissions.add(permission)
            }
        }
        return listOfPermissions.isEmpty()
    }

    /**
     * Every call posts a fresh 5000 ms timer, and moveToNextActivity's gate makes repeated timers
     * harmless. Handler() binds to the calling thread's looper, which is the main thread for all
     * callers here.
     */
    private fun loadAllAds() {
        binding.progressBar.visibility = View.VISIBLE
        binding.btnStart.visibility = View.INVISIBLE
        if (!Constants.isSubscribed) {
            // The interstitial loads only when hasPermissions passes, which on API 30+ also needs
            // all-files access.
            if(hasPermissions()){
                MobileAds.initialize(this)
                AdsManager.instance.loadInterstitial(this)
            }
        }

        Handler().postDelayed({
            moveToNextActivity()
        }, 5000)
    }

    /**
     * Runs the same runtime check as havePermissions and, on API 30+, also counts missing
     * all-files access. For example, on Android 11 with every runtime permission granted but no
     * all-files access, the list gets one entry and the result is false, which routes to
     * PermissionsActivity.
     */
    fun hasPermissions(): Boolean {
        val listOfPermissions = ArrayList<String>()
        for (i in Constants.permissionList.indices) {
            val result = ContextCompat.checkSelfPermission(this, Constants.permissionList[i])
            if (result != PackageManager.PERMISSION_GRANTED) {
                listOfPermissions.add(Constants.permissionList[i])
            }
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                // Any entry makes the list non-empty; only the count matters here.
                listOfPermissions.add("")
            }
        }

        return listOfPermissions.isEmpty()
    }

    private fun moveToNextActivity() {
        // Constants.isMovedToNext is a one-shot gate: the 5000 ms timer, the app-open ad's
        // DISMISSED, FAILED or SUBSCRIBED event and the permission result can all call this, and
        // only the first caller moves on: to PermissionsActivity while permissions are missing,
        // to UserConsentActivity until consent is stored, else to SelectUserTypeActivity.
        // onCreate resets the flag to false, so each new splash gets exactly one navigation.
        if (!Constants.isMovedToNext) {
            Constants.isMovedToNext = true
            try {
                // Checks run in order: permissions first, then stored consent, so a user without
                // permissions reaches PermissionsActivity even when consent is stored.
                val next = when {
                    !hasPermissions() -> PermissionsActivity::class.java
                    !sharedPreferences.contains("userConsent") -> UserConsentActivity::class.java
                    else -> SelectUserTypeActivity::class.java
                }
                val i = Intent(this, next)
                startActivity(i)
            } catch (e: Exception) {
                Log.i(TAG, "startApp: $e")
            }
        }
    }

    /**
     * Opens SelectUserTypeActivity directly, without the isMovedToNext gate or the permission and
     * consent checks.
     */
    private fun startApp() {
        try {
            val i = Intent(this, SelectUserTypeActivity::class.java)
            startActivity(i)
        } catch (e: Exception) {
            Log.i(TAG, "startApp: $e")
        }
    }

    /**
     * Display names are added in the same order as languageCode, so index i names the language
     * whose code is languageCode[i].
     */
    private fun initSpinner() {
        var listOfLanguages = ArrayList<String>()
        listOfLanguages.add("English")
        listOfLanguages.add("German")
        listOfLanguages.add("Spanish")
        listOfLanguages.add("Chinese")
        listOfLanguages.add("French")
        listOfLanguages.add("Indonesian")
        listOfLanguages.add("Italian")
        listOfLanguages.add("Japanese")
        listOfLanguages.add("Korean")
        listOfLanguages.add("Portuguese")
        listOfLanguages.add("Russian")
        // indexOf gives -1 when the stored code is not in languageCode.
        val code =
            sharedPreferences.getString("languageCode", defaultLangCode)!!.let {
                languageCode.indexOf(
                    it
                )
            }
        Log.e("abc", "Code is new: " + code)
        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, listOfLanguages)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

    }

    /**
     * The first call only increments check; from the second on, the code at position is saved and
     * copied into Constants. For example, check goes 0→1 and nothing is saved, then 1→2 and
     * selecting position 2 stores "es". The language is not re-applied here.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        check++
        if (check > 1) {
            val editor = sharedPreferences.edit()
            editor.putString("languageCode", languageCode[position])
            editor.apply()
            // Reading back from preferences after apply() gets the new value, because apply
            // updates the in-memory copy at once.
            Constants.languageCode = sharedPreferences.getString("languageCode", "en")!!
            Log.e("Abc", "Shared pref: " + sharedPreferences.getString("languageCode", "en")!!)

        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    /**
     * Requests only the permissions not yet granted and returns false; when nothing is missing it
     * closes the permission dialog and returns true.
     */
    private fun checkAndRequestPermissions(): Boolean {
        val listOfPermissions = ArrayList<String>()
        for (perm in Constants.permissionList) {
            if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
                listOfPermissions.add(perm)
            }
        }
        if (listOfPermissions.isNotEmpty()) {
            // The answer comes back in onRequestPermissionsResult under this request code.
            ActivityCompat.requestPermissions(this, listOfPermissions.toTypedArray(), REQUEST_ID_MULTIPLE_PERMISSIONS)
            return false
        } else {
            dialog?.dismiss()
            return true
        }
    }

    companion object {
        private const val REQUEST_ID_MULTIPLE_PERMISSIONS = 1234
    }

    /**
     * Denied permissions are collected by index, because grantResults[i] belongs to
     * permissions[i]. With no denials, all-files access on API 30+ is the last thing checked
     * before navigating.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            REQUEST_ID_MULTIPLE_PERMISSIONS -> {
                val perms = HashMap<String, Int>()
                var countOfDeniedPermissions = 0
                for (i in grantResults.indices) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        perms[permissions[i]] = grantResults[i]
                        countOfDeniedPermissions += 1
                    }
                }
                if (countOfDeniedPermissions != 0) {
                    // Each denied permission for which a rationale may still be shown adds its own
                    // retry dialog. The first denied permission without one shows the settings
                    // dialog and ends the loop.
                    for ((key) in perms.entries) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, key)) {
                            showDialog("", "This App needs Permissions.", "Yes, Grant Permissions", { dialog, _ ->
                                dialog.dismiss()
                                checkAndRequestPermissions()
                            }, "No, Exit App", { dialog, _ -> dialog.dismiss() }, false)
                        } else {
                            showDialog("", "You have denied some permissions. Allow all " +
                                    "Permissions at" + "AppSettings > Permissions", "Go to AppSettings",
                                { dialog, _ ->
                                    dialog.dismiss()
                                    // Opens this app's details page in system settings, where the
                                    // user can grant the permissions by hand.
                                    val i = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)).also {
                                        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    }
                                    startActivity(i)
                                }, "No, Exit App", { dialog, _ -> dialog.dismiss() }, false)
                            break
                        }
                    }
                } else {
                    // All runtime permissions are granted, but on API 30+ all-files access is also
                    // needed before moving on; a refusal there ends in permissionLauncher, not
                    // here.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (!Environment.isExternalStorageManager()) {
                            showManageAllPermissionDialog()
                        } else {
                            moveToNextActivity()
                        }
                    } else {
                        moveToNextActivity()
                    }
                }

            }
        }
    }

    /**
     * Builds and shows a two-button AlertDialog; passing false for isCancelAble means the back key
     * cannot close it, so one of the buttons must be used.
     */
    private fun showDialog(title: String, msg: String, positiveLabel: String, positiveOnClick: DialogInterface.OnClickListener, negativeLabel: String, negativeOnClick: DialogInterface.OnClickListener, isCancelAble: Boolean): AlertDialog {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(title)
        builder.setCancelable(isCancelAble)
        builder.setMessage(msg)
        builder.setPositiveButton(positiveLabel, positiveOnClick)
        builder.setNegativeButton(negativeLabel, negativeOnClick)
        val alertDialog = builder.create()
        alertDialog.show()
        return alertDialog
    }


    /*Advertisements Integration*/

    override fun onStart() {
        super.onStart()
        // Registering in onStart and unregistering in onStop means AppOpenEvents reach this screen
        // only while it is visible.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }


    /**
     * Delivered on the main thread, so moveToNextActivity can start an activity directly.
     * Dismissed and failed ads both move on, so a failed ad never leaves the user stuck on the
     * splash; so does the news that the user is subscribed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: AppOpenEvents) {
        Log.e(TAG, "onMessageEvent: $event")
        when (event) {
            AppOpenEvents.AD_SHOWED -> {
                Log.e(TAG, "onMessageEvent: ")
            }
            AppOpenEvents.AD_DISMISSED -> {
                moveToNextActivity()
            }
            AppOpenEvents.AD_FAILED, AppOpenEvents.SUBSCRIBED -> {
                moveToNextActivity()
            }
            else -> {
            }
        }

    }



    private fun subscribeToTopic() {
    }
}
