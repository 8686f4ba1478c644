/* Stand-in for the Drive Android API (com.google.android.gms.drive, not served; Google has shut it down).
   Every call answers with a failed Task: the API is not available. */
package com.google.android.gms.drive;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class Drive {
    public static DriveResourceClient getDriveResourceClient(Context context, GoogleSignInAccount account) {
        return new DriveResourceClient();
    }
}
