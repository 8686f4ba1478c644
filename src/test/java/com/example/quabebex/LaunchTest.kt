/*
 * Runs the app's launch flow on a Robolectric phone and checks which screen each kind of user
 * reaches. A returning user passes the splash and lands on the home screen with its three choices.
 * A new user must go through the permissions and consent screens first. A subscriber reaches home
 * with no banner. `Constants.isSubscribed` is static and shared by every test, so each test sets
 * it before `launch()` and `tearDown` puts it back.
 */
package com.example.quabebex

import android.content.Context
import android.view.View
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.example.quabebex.activities.PermissionsActivity
import com.example.quabebex.activities.SelectUserTypeActivity
import com.example.quabebex.activities.SplashActivity
import com.example.quabebex.activities.UserConsentActivity
import com.example.quabebex.utils.Constants
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class LaunchTest {
    private val phone = Phone()
    /**
     * Reads the same preferences file the app writes, so tests can check what the consent screen
     * saved.
     */
    private val prefs = phone.app.getSharedPreferences(Constants.appName, Context.MODE_PRIVATE)

    @After
    fun tearDown() {
        phone.close()
        // Without this reset, a test that subscribes would leave later tests in this JVM without a
        // banner.
        Constants.isSubscribed = false
    }

    @Test
    fun splashLeadsAReturningUserHome() {
        // `onboard()` runs before `launch()`, so the splash treats this user as returning and
        // skips permissions and consent.
        phone.onboard().launch()
        assertTrue(phone.top is SplashActivity)
        val home = phone.waitFor(SelectUserTypeActivity::class.java)
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.oldPhoneLayout).visibility)
        assertTrue(phone.texts().containsAll(listOf("Old Phone", "New Phone", "Data History")))
    }

    @Test
    fun aNewUserIsAskedForPermissionsAndConsentFirst() {
        phone.launch()
        phone.waitFor(PermissionsActivity::class.java)
        phone.click("btn_lets_go")
        phone.waitFor(UserConsentActivity::class.java)
        phone.click("btn_accept")
        phone.waitFor(SelectUserTypeActivity::class.java)
        // The consent screen's accept button must leave `userConsent` true, and every permission
        // in `Constants.permissionList` must be granted by the end.
        assertTrue(prefs.getBoolean("userConsent", false))
        assertTrue(Constants.permissionList.all {
            phone.app.checkSelfPermission(it) == android.content.pm.PackageManager.PERMISSION_GRANTED
        })
    }

    @Test
    fun aSubscriberLeavesTheSplashWithoutBanner() {
        phone.onboard()
        Constants.isSubscribed = true
        phone.launch()
        val home = phone.waitFor(SelectUserTypeActivity::class.java)
        assertEquals(View.GONE, home.findViewById<View>(R.id.banner_layout).visibility)
    }
}
