/*
 * Checks that with no store to reach, choosing the yearly plan from the home slider and
 * subscribing ends in a toast, leaves Constants.isSubscribed false, and that continuing with ads
 * returns home. The flag is static, so tearDown resets it after each test.
 */
package com.example.quabebex

import android.content.Intent
import android.widget.RadioButton
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.example.quabebex.activities.SelectUserTypeActivity
import com.example.quabebex.activities.SubscriptionActivity
import com.example.quabebex.utils.Constants
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
class SubscriptionTest {
    private val phone = Phone()

    @After
    fun tearDown() {
        phone.close()
        Constants.isSubscribed = false
    }

    @Test
    fun withNoStoreAPurchaseFromTheHomeSliderFailsAndTheUserStaysUnpaid() {
        phone.launch(Intent(phone.app, SelectUserTypeActivity::class.java))
        phone.click("btn_select")
        phone.waitFor(SubscriptionActivity::class.java)
        assertTrue(phone.texts().containsAll(listOf("Monthly", "Half-yearly", "Yearly", "Subscribe")))
        phone.click("cl_yearly")
        // Tapping the yearly card ticks only the third radio button.
        assertEquals(listOf(false, false, true), listOf("radio_btn1", "radio_btn2", "radio_btn3").map {
            (phone.view(it) as RadioButton).isChecked
        })
        // The toast count is taken before the click, so until waits for a new toast rather than an
        // earlier one.
        val toasts = ShadowToast.shownToastCount()
        phone.click("btn_subs").until { ShadowToast.shownToastCount() > toasts }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Subscription unavailable: "))
        assertFalse(Constants.isSubscribed)
        phone.click("continueWithAdsBtn")
        phone.waitFor(SelectUserTypeActivity::class.java)
    }
}
