package com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.utils;

/**
 * A device on this phone's network, from one line of /proc/net/arp:
 * "IP address  HW type  Flags  HW address  Mask  Device".
 */
public class ConnectedDevice {
    private final String ipAddress;
    private final String macAddress;

    public ConnectedDevice(String arpLine) {
        String[] parts = arpLine.trim().split("\\s+");
        ipAddress = parts[0];
        macAddress = parts.length > 3 ? parts[3] : "";
    }
}
