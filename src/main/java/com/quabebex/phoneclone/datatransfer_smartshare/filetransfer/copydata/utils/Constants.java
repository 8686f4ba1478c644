package com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;

import java.util.ArrayList;

/**
 * The older version's shared state: its preferences file, the permissions it asks for, the
 * documents found on the phone and the local-only hotspot it holds open.
 */
public class Constants {
    /**
     * Every preference key in this package, such as "videosList" and "user Consent", lives in this
     * file. Renaming it loses them all.
     */
    public static final String PREFRENCE_NAME = "PhoneClone";

    /** Storage, contacts, location and camera: the same list the current version asks for. */
    public static final String[] PERMISSIONS_LIST = com.example.quabebex.utils.Constants.INSTANCE.getPermissionList();

    /** Paths of the documents TextFilePicker finds, listed by FilePickerActivity. */
    public static ArrayList<String> mList_userFiles = new ArrayList<>();

    /**
     * Static, so it lasts as long as the process, not any one activity.
     */
    public static WifiManager.LocalOnlyHotspotReservation localOnlyHotspotReservation;

    /**
     * Returns true for no permissions, and false at the first one not granted.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
