/*
 * Runs on a background thread and waits for one peer to connect on TCP port 8080. It then puts the
 * accepted socket in SocketHandler and moves the user from the current activity to the send or
 * receive screen. The thread must be listening before the peer's client tries to connect, and
 * later screens reach the socket only through SocketHandler.
 */
package com.example.quabebex.connection

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import com.example.quabebex.activities.DataReceiverActivity
import com.example.quabebex.activities.TransferDataActivity
import java.net.ServerSocket
import java.net.Socket

class ServerClass(private val mActivity: Activity,private val mContext: Context, private val mType : String): Thread() {
    var socket: Socket? = null
    var serverSocket: ServerSocket? = null
    private val TAG = javaClass.canonicalName
    override fun run() {
        try {
            if (serverSocket != null) {
                serverSocket?.reuseAddress = true
            }
            serverSocket = ServerSocket(8080)
            // accept blocks this thread until a peer connects; if the port is already bound, the
            // ServerSocket constructor throws and the catch below logs it.
            socket = serverSocket!!.accept()
            // One peer per run: the port is let go, so that a later send can listen on it again.
            serverSocket!!.close()
            SocketHandler.setSocket(socket!!)
            // Any type other than exactly "sender" opens the receive screen; the new activity is
            // started from mContext, but the one finished is mActivity.
            if(mType=="sender") {
                mContext.startActivity(Intent(mContext, TransferDataActivity::class.java))
                mActivity.finish()
            }
            else{
                mContext.startActivity(
                    Intent(
                        mContext,
                        DataReceiverActivity::class.java
                    )
                )
                mActivity.finish()
            }
        } catch (e: Exception) {
            // a failed accept lets the port go as well
            serverSocket?.close()
            Log.e(TAG, "Exception server 1: "+e.message )
        }
    }
}
