package com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.models;

/**
 * The hotspot a new phone opens, as the JSON of its QR code: {"ssid":...,"password":...}.
 */
public class HotspotModel {
    /**
     * The field names are the JSON keys of the QR code; renaming one changes what the other phone
     * reads.
     */
    String ssid;
    String password;

    public HotspotModel(String ssid, String password) {
        this.ssid = ssid;
        this.password = password;
    }

    public String getSsid() {
        return ssid;
    }

    public String getPassword() {
        return password;
    }
}
