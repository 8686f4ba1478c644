package com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.utils;

import android.content.Context;

import com.example.quabebex.utils.QRHelperClass;

/**
 * The older version's name for the current version's QR code drawer: newInstance(context)
 * .setContent(text).setErrorCorrectionLevel(level).setMargin(modules).getQRCOde().
 */
public class MyQR extends QRHelperClass {

    /**
     * Protected: instances come from newInstance. The setter chain is inherited from
     * QRHelperClass.
     */
    protected MyQR(Context context) {
        super(context);
    }

    public static MyQR newInstance(Context context) {
        return new MyQR(context);
    }
}
