package com.example.quabebex;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 99;
  public static final String VERSION_NAME = "1.99";
  public static final String admob_Banner_Id = "YOUR_ADMOB_BANNER_ID";
  public static final String admob_Interstitial_Id = "YOUR_ADMOB_INTERSTITIAL_ID";
  public static final String admob_NativeBanner_Id = "YOUR_ADMOB_NATIVE_ID";
  public static final String app_open_ads_id = "YOUR_ADMOB_APP_OPEN_ID";
}
