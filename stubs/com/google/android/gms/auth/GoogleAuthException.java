/* Stand-in for the token service of Google Play services (com.google.android.gms.auth, not usable
   without Google Play services), which GoogleAccountCredential asks for the OAuth token of an account. */
package com.google.android.gms.auth;

public class GoogleAuthException extends Exception {
    public GoogleAuthException(String message) {
        super(message);
    }
}
