/* Stand-in for Google Sign-In (play-services-auth can't sign in without Google Play services). */
package com.google.android.gms.auth.api.signin;

import android.content.Context;

public final class GoogleSignIn {
    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }
}
