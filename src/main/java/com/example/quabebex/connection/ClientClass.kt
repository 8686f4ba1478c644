package com.example.quabebex.connection

import android.app.Activity
import android.content.Intent
import android.util.Log
import com.example.quabebex.activities.DataReceiverActivity
import com.example.quabebex.activities.TransferDataActivity
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket

/**
 * Runs on its own thread because connecting blocks; on success it hands the socket over and
 * replaces the current screen with the transfer or receiver screen.
 */
class ClientClass(private val mActivity: Activity, private val mUserType: String, address: InetAddress) : Thread() {
    private val TAG = javaClass.canonicalName
    var socket : Socket = Socket()
    /**
     * Fixed at construction; the non-null assertion throws in the constructor, outside the try in
     * run, if the address has no host string.
     */
    var hostAddress : String = address.hostAddress!!

    override fun run()
    {
        try {
            // Port 8080 must match the port ServerClass listens on. When the group or hotspot has
            // just come up, the other phone's server may not listen yet: a refused or timed-out
            // (500 ms) attempt is tried again each second, for up to 30 attempts.
            for (attempt in 1..30) {
                try {
                    socket.connect(InetSocketAddress(hostAddress, 8080), 500)
                    break
                } catch (e: IOException) {
                    if (attempt == 30) throw e
                    socket = Socket()
                    sleep(1000)
                }
            }
            // Store the socket before starting the next activity so that screen can read it from
            // SocketHandler.
            SocketHandler.setSocket(socket)
            // Any user type other than "sender" goes to the receiving screen.
            if(mUserType=="sender") {
                mActivity.startActivity(
                    Intent(
                        mActivity,
                        TransferDataActivity::class.java
                    )
                )
                mActivity.finish()
            }
            else {
                mActivity.startActivity(
                    Intent(
                        mActivity,
                        DataReceiverActivity::class.java
                    )
                )
                mActivity.finish()
            }

        } catch (e: Exception) {
            // A failure after the last attempt is only logged; the current activity stays open and
            // no socket is stored.
            Log.e(TAG, "Exception Client: "+e.message )
        }
    }
}
