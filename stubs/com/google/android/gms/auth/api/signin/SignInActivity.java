/* Stand-in for Google Sign-In (play-services-auth can't sign in without Google Play services). */
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The sign-in screen: it signs in the phone's first Google account (from AccountManager) and
 * answers RESULT_OK; with no Google account on the phone it answers RESULT_CANCELED.
 */
public class SignInActivity extends Activity {
    static final String ACCOUNT_TYPE = "com.google";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Account[] accounts = AccountManager.get(this).getAccountsByType(ACCOUNT_TYPE);
        if (accounts.length == 0) {
            setResult(RESULT_CANCELED);
        } else {
            getSharedPreferences(GoogleSignIn.PREFS, MODE_PRIVATE).edit()
                    .putString(GoogleSignIn.ACCOUNT, accounts[0].name).apply();
            setResult(RESULT_OK, new Intent().putExtra(GoogleSignIn.ACCOUNT, accounts[0].name));
        }
        finish();
    }
}
