/* Stand-in for SafeDK's ad-SDK instrumentation (com.safedk.android is not served): hooks that do nothing. */
package com.safedk.android.utils;

public class Logger {
    public static void d(String message) {
    }
}
