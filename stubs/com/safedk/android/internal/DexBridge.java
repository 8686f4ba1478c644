/* Stand-in for SafeDK's ad-SDK instrumentation (com.safedk.android is not served): hooks that do nothing. */
package com.safedk.android.internal;

import android.app.Application;

public class DexBridge {
    public static void appClassOnCreateBefore(Application application) {
    }
}
