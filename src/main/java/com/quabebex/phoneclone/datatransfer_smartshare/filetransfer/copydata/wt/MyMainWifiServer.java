/*
 * Waits on a background thread for a single peer to connect on the shared port. It then publishes
 * the accepted socket and the Wi-Fi Direct manager and channel in static holders, and replaces the
 * calling screen according to the saved "phone" preference. run() blocks in accept() until a peer
 * connects or STOP() closes the listening socket from another thread. Each instance is a thread,
 * so it can be started only once.
 */
package com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.wt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.p2p.WifiP2pManager;

import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.activities.DataPickerActivity;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.activities.DataRecieverActiviy;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.utils.Constants;

import java.io.IOException;
import java.net.ServerSocket;

public class MyMainWifiServer extends Thread {
    Activity context;
    private String TAG = getClass().getCanonicalName();
    SharedPreferences shf;
    ServerSocket serverSocket;
    WifiP2pManager p2pManager;
    WifiP2pManager.Channel channel;

    public MyMainWifiServer(WifiP2pManager p2pManager, WifiP2pManager.Channel channel, Activity context) {
        this.p2pManager = p2pManager;
        this.channel = channel;
        this.context = context;
        this.shf = context.getSharedPreferences(Constants.PREFRENCE_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public void run() {
        try {
            // Binding throws IOException if the port is still held, for example by a listener that
            // has not closed yet; the catch then calls STOP().
            serverSocket = new ServerSocket(MyAppConstants.MY_PORT);
            ManageAllSockets.setSocket(serverSocket.accept());
            // One peer is taken; the port is freed for the next pairing.
            serverSocket.close();
            // These are set only after a peer has been accepted, so code reading them sees the
            // manager and channel of a live connection.
            MyAppConstants.cnst_manager = p2pManager;
            MyAppConstants.cnst_channel = channel;

            // A missing key reads as empty and matches neither branch, so the socket is kept but
            // no screen opens. "old" opens the picker and "latest" opens the receiver.
            String phone = shf.getString("phone", "");
            if (phone.equals("old")) {
                context.startActivity(new Intent(context.getApplicationContext(), DataPickerActivity.class));
                context.finish();

            } else if (phone.equals("latest")) {
                context.startActivity(new Intent(context.getApplicationContext(), DataRecieverActiviy.class));
                context.finish();
            }

        } catch (IOException e) {
            e.printStackTrace();
            // A failed accept frees the port as well.
            STOP();
        }

    }

    /** Closing the listening socket is what ends a waiting accept(); an interrupt alone does not. */
    public void STOP() {
        // Closing makes a pending accept() throw, which reaches run()'s catch and calls STOP() a
        // second time. Closing an already closed ServerSocket has no effect.
        interrupt();
        try {
            if (serverSocket != null) {
                serverSocket.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


}
