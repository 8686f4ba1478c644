package com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.models;

import android.graphics.drawable.Drawable;

/**
 * One installed app in the apps picker: its label, package name, icon and whether it is picked.
 */
public class AppsModel {
    String appName;
    String appPackage;
    Drawable appIcon;
    /**
     * The only field that can change after construction; setCheck flips it in place.
     */
    boolean isCheck;

    public AppsModel(String appName, String appPackage, Drawable appIcon, boolean isCheck) {
        this.appName = appName;
        this.appPackage = appPackage;
        this.appIcon = appIcon;
        this.isCheck = isCheck;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
