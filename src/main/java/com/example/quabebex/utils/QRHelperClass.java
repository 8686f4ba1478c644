/*
 * Builds a QR code bitmap through a fluent builder: the setters only store text, error-correction
 * level and margin, and getQRCOde reads them at call time. It passes them as ZXing hints, encodes
 * to a BitMatrix and copies the modules into an ARGB bitmap pixel by pixel.
 */
package com.example.quabebex.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws a QR code of a text with ZXing: newInstance(context).setContent(text)
 * .setErrorCorrectionLevel(level).setMargin(modules).getQRCOde(). The square side is 250 dp of the
 * context's screen; a text that can't be encoded gives null.
 */
public class QRHelperClass {
    private final Context context;
    private String content = "";
    /**
     * Level L is used unless setErrorCorrectionLevel is called; it is the level with the least
     * redundancy and the most room for text.
     */
    private ErrorCorrectionLevel errorCorrectionLevel = ErrorCorrectionLevel.L;
    /**
     * The quiet zone, counted in QR modules, that ZXing leaves blank around the code; 4 is used
     * unless setMargin is called.
     */
    private int margin = 4;

    protected QRHelperClass(Context context) {
        this.context = context;
    }

    public static QRHelperClass newInstance(Context context) {
        return new QRHelperClass(context);
    }

    public QRHelperClass setContent(String content) {
        this.content = content;
        return this;
    }

    public QRHelperClass setErrorCorrectionLevel(ErrorCorrectionLevel level) {
        this.errorCorrectionLevel = level;
        return this;
    }

    public QRHelperClass setMargin(int margin) {
        this.margin = margin;
        return this;
    }

    public Bitmap getQRCOde() {
        // The side converts 250 dp to pixels and truncates: density 2.0 gives 500 px, and density
        // 1.5 gives 375 px.
        int size = (int) (250 * context.getResources().getDisplayMetrics().density);
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, errorCorrectionLevel);
        hints.put(EncodeHintType.MARGIN, margin);
        BitMatrix matrix;
        try {
            // A WriterException, for example for text that does not fit the code at the chosen
            // level, makes the method return null, so callers must check for null.
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException e) {
            return null;
        }
        // The bitmap's size comes from the matrix's own width and height rather than from size, so
        // the pixel array always matches what was encoded.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Pixels are stored row by row, so (x, y) goes to y * width + x: in a 500-wide
                // matrix, (3, 2) lands at index 1003.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
