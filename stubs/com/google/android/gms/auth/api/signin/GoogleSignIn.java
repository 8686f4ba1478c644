/* Stand-in for Google Sign-In (play-services-auth can't sign in without Google Play services). */
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.content.Context;

/** The signed-in account is kept in the app's private preferences, as Google Play services keeps it. */
public final class GoogleSignIn {
    static final String PREFS = "google_sign_in";
    static final String ACCOUNT = "account";

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        String name = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(ACCOUNT, null);
        return name == null ? null : new GoogleSignInAccount(new Account(name, SignInActivity.ACCOUNT_TYPE));
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context);
    }
}
