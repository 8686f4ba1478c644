package com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.utils;

/**
 * A device on this phone's network, from one line of /proc/net/arp:
 * "IP address  HW type  Flags  HW address  Mask  Device".
 */
public class ConnectedDevice {
    public ConnectedDevice(String arpLine) {
    }
}
