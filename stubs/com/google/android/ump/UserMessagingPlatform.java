/* Stand-in for Google's User Messaging Platform (com.google.android.ump is not served).
   There is no consent server here: a consent update always fails and ads may not be requested. */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public class UserMessagingPlatform {
    private static ConsentInformation consentInformation;

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (consentInformation == null) {
            consentInformation = new ConsentInformation();
        }
        return consentInformation;
    }

    /** No consent form is ever required here: the listener hears at once that none was shown. */
    public static void loadAndShowConsentFormIfRequired(Activity activity,
            ConsentForm.OnConsentFormDismissedListener listener) {
        activity.runOnUiThread(() -> listener.onConsentFormDismissed(null));
    }
}
