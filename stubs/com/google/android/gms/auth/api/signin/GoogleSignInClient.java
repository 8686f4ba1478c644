/* Stand-in for Google Sign-In (play-services-auth can't sign in without Google Play services). */
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

public class GoogleSignInClient {
    private final Context context;

    GoogleSignInClient(Context context) {
        this.context = context;
    }

    /** Opens the sign-in screen, which answers RESULT_OK once an account is signed in. */
    public Intent getSignInIntent() {
        return new Intent(context, SignInActivity.class);
    }
}
