package com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.utils;

import android.content.Context;

/**
 * A holder of the older version's preferences.
 */
public class TinyDB {
    public TinyDB(Context context) {
    }
}
