/* Stand-in for the token service of Google Play services (com.google.android.gms.auth, not usable
   without Google Play services), which GoogleAccountCredential asks for the OAuth token of an account. */
package com.google.android.gms.auth;

import android.content.Context;

import java.io.IOException;

public final class GoogleAuthUtil {
    /** A bearer token for the account; the replacement Drive server asks only that one is sent. */
    public static String getToken(Context context, String accountName, String scope)
            throws IOException, GoogleAuthException {
        return "stand-in." + accountName;
    }

    /**
     * This does nothing here, while the real call invalidates the cached token.
     */
    public static void clearToken(Context context, String token) {
    }
}
