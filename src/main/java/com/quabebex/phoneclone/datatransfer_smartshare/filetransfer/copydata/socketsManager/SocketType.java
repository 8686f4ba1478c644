/*
 * Wraps a connected Socket, plus an optional Wi-Fi P2P channel, behind stream getters and a
 * buffer-size setter. close shuts the socket and, when a channel exists, removes the P2P group.
 * The manager for that comes from the stored Context on first need.
 */
package com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.socketsManager;

import android.content.Context;
import android.net.wifi.p2p.WifiP2pManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketException;

public class SocketType {

  public static final String HOTSPOT_WIFI = "hotspot_wifi";

  private Context mContext;
  private WifiP2pManager.Channel channel = null;
  /**
   * Never set by the constructor; close obtains it lazily from mContext.
   */
  private WifiP2pManager p2pManager;
  private Socket mySocket = null;
  String socketType;

  public SocketType(Context context, WifiP2pManager.Channel channel, Socket socket, String myType) {
    mContext = context;
    this.channel = channel;
    mySocket = socket;
    socketType = myType;
  }

  /**
   * Does nothing at all when no socket is held. The P2P group is removed only after the socket has
   * been closed.
   */
  public void close() throws IOException {
    if (mySocket != null) {
      mySocket.close();

      if (channel != null) {
        if (p2pManager == null && mContext != null) {
          p2pManager = (WifiP2pManager) mContext.getSystemService(Context.WIFI_P2P_SERVICE);
        }
        if (p2pManager != null) {
          // A null listener means the outcome of the group removal is not reported.
          p2pManager.removeGroup(channel, null);
        }
      }
    }
  }

  public void setSendBufferSize(int newSize) {
    if (mySocket != null) {
      try {
        // Any exception from the requested size causes a retry with 4096 bytes. A failure on that
        // retry is only printed.
        mySocket.setSendBufferSize(newSize);
      } catch (Exception e) {
        try {
          mySocket.setSendBufferSize(4096);
        } catch (SocketException e1) {
          e1.printStackTrace();
        }
      }
    }
  }

  /**
   * Throws an IOException without a message when no socket was supplied.
   */
  public InputStream getInputStream() throws IOException {
    if (mySocket != null) {
      return mySocket.getInputStream();
    } else {
      throw new IOException();
    }
  }

  /**
   * Same rule as getInputStream: with no socket, throws an IOException that has no message.
   */
  public OutputStream getOutputStream() throws IOException {
    if (mySocket != null) {
      return mySocket.getOutputStream();
    } else {
      throw new IOException();
    }
  }

  public @interface SocketTypeFace {
  }
}
