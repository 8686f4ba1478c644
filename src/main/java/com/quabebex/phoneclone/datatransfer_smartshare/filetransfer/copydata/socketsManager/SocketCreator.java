package com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.socketsManager;

import java.io.IOException;

/**
 * Keeps one SocketType in a static field shared by all callers. Passing null closes the current
 * one before clearing it.
 */
public class SocketCreator {

  private static SocketType mSocketType = null;

  public static SocketType getmSocketType() {
    return mSocketType;
  }

  public static void setmSocketType(SocketType socketType) {

    // A non-null argument replaces the stored instance without closing the previous one.
    if (socketType == null) {
      if (mSocketType != null) {
        try {
          // An IOException while closing is printed and ignored, so the field is still cleared.
          mSocketType.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }

    mSocketType = socketType;

  }

}
