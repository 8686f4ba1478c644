/*
 * Turns text into Base64 of its UTF-8 bytes, with no key involved. One shared instance keeps the
 * last text given, so encryptionString must run before encryptMsg.
 */
package com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Encodes a QR code's text (Base64 of its UTF-8 bytes): getInstance().encryptionString(text).encryptMsg().
 */
public class MyEncryptor {
    private static MyEncryptor mInstance;
    /**
     * Starts empty, so encryptMsg before any encryptionString returns an empty string.
     */
    private String message = "";

    public static MyEncryptor getInstance() {
        if (mInstance == null) {
            mInstance = new MyEncryptor();
        }
        return mInstance;
    }

    public MyEncryptor encryptionString(String message) {
        this.message = message;
        return this;
    }

    public String encryptMsg() {
        // NO_WRAP keeps the output on one line with no line breaks.
        return Base64.encodeToString(message.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
