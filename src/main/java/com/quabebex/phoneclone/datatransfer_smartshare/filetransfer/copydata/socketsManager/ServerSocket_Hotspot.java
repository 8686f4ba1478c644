/*
 * Keeps a ServerSocket and closes it on request. close does nothing when the wrapped socket is
 * null.
 */
package com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.socketsManager;

import java.io.IOException;
import java.net.ServerSocket;

public class ServerSocket_Hotspot {

  private ServerSocket mySocket = null;

  public ServerSocket_Hotspot(ServerSocket socket) {
    mySocket = socket;
  }

  public void close() throws IOException {
    if (mySocket != null) {
      mySocket.close();
    }
  }

}
