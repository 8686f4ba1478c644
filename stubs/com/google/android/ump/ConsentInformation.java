/* Stand-in for Google's User Messaging Platform (com.google.android.ump is not served).
   There is no consent server here: a consent update always fails and ads may not be requested. */
package com.google.android.ump;

import android.app.Activity;

public class ConsentInformation {
    /** Answers, on the main thread, that the consent server can't be reached. */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        activity.runOnUiThread(() ->
            onFailure.onConsentInfoUpdateFailure(new FormError()));
    }

    /**
     * Always false, unlike UMP, which answers from stored consent.
     */
    public boolean canRequestAds() {
        return false;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
