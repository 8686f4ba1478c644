package com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A holder of the older version's preferences.
 */
public class TinyDB {
    private final SharedPreferences preferences;

    public TinyDB(Context context) {
        preferences = context.getSharedPreferences(Constants.PREFRENCE_NAME, Context.MODE_PRIVATE);
    }
}
