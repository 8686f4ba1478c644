/*
 * Holds one connected socket in a static field so code on any thread can reach the same
 * connection; both reads and writes lock on the class.
 */
package com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.wt;

import java.net.Socket;

public class ManageAllSockets {
    private static Socket socket;

    public synchronized static Socket getSocket() {
        synchronized (ManageAllSockets.class) {
            return socket;
        }
    }

    public synchronized static void setSocket(Socket s) {
        synchronized (ManageAllSockets.class) {
            socket = s;
        }
    }



}
