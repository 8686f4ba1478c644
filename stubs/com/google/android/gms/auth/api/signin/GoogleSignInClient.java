/* Stand-in for Google Sign-In (play-services-auth can't sign in without Google Play services). */
package com.google.android.gms.auth.api.signin;

import android.content.Context;

public class GoogleSignInClient {
    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }
}
