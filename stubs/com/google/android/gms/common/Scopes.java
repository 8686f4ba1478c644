/* Stand-in for Google Sign-In (play-services-auth can't sign in without Google Play services). */
package com.google.android.gms.common;

public final class Scopes {
    public static final String DRIVE_FILE = "https://www.googleapis.com/auth/drive.file";
}
