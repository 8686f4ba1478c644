/*
 * Connects on a background thread to a peer address at the shared port. It stores the connected
 * socket in the shared holder, then replaces the calling screen based on the saved "phone"
 * preference, the same way the server side does. A failed connect is shown in a toast posted to
 * the UI thread. The socket is created in the constructor, so each instance makes one attempt.
 */
package com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.wt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.activities.DataPickerActivity;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.activities.DataRecieverActiviy;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.utils.Constants;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

public class MySingleWifiClient extends Thread  {
    Socket socket;
    String host;
    InetAddress innetAddress;
    Activity context;

    SharedPreferences shf;

    private String TAG = getClass().getCanonicalName();

    public MySingleWifiClient(InetAddress inetAddress, Activity context) {
        this.innetAddress = inetAddress;
        // The address is reduced to its text form here; the socket stays unconnected until run().
        host = inetAddress.getHostAddress();
        socket = new Socket();
        this.context = context;
        this.shf = context.getSharedPreferences(Constants.PREFRENCE_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public void run() {
        try {
            // No timeout is given, so this blocks until the peer accepts or the platform's own
            // attempt fails.
            socket.connect(new InetSocketAddress(host, MyAppConstants.MY_PORT));
            ManageAllSockets.setSocket(socket);

            // An empty or unknown value keeps the connection but opens no screen.
            String phone = shf.getString("phone", "");
            if (phone.equals("old")) {
                context.startActivity(new Intent(context.getApplicationContext(), DataPickerActivity.class));
                context.finish();

            } else if (phone.equals("latest")) {
                context.startActivity(new Intent(context.getApplicationContext(), DataRecieverActiviy.class));
                context.finish();
            }

        } catch (IOException e) {
            // The toast must run on the UI thread because this catch runs on the worker thread.
            e.printStackTrace();
            // The user is told that no connection was made.
            context.runOnUiThread(() -> Toast.makeText(context, "" + e, Toast.LENGTH_SHORT).show());
        }
    }
}
