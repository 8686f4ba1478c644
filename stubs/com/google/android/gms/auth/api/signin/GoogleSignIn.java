/* Stand-in for Google Sign-In (play-services-auth can't sign in without Google Play services). */
package com.google.android.gms.auth.api.signin;

import android.content.Context;

public final class GoogleSignIn {
    /** The account signed in on this device; none until a sign-in has happened. */
    static GoogleSignInAccount lastSignedIn;

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastSignedIn;
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }
}
