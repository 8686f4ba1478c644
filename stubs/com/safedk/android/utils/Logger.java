/* Stand-in for SafeDK's ad-SDK instrumentation (com.safedk.android is not served): hooks that do nothing. */
package com.safedk.android.utils;

import android.util.Log;

public class Logger {
    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
