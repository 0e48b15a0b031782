package com.calvaro.shoppingguide.util.picload;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * QR code pictures (ZXing), black on white.
 */
public class QrCodeBitmapUtil {

    private static final int SIZE = 300;

    /** A QR code of the text, SIZE pixels square; null when the text does not fit in a QR code. */
    public static Bitmap createQrBitmap(String content) {
        BitMatrix matrix;
        try {
            // Content too long for a QR code throws WriterException, and the method then returns
            // null.
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, SIZE, SIZE);
        } catch (WriterException e) {
            return null;
        }
        int[] pixels = new int[SIZE * SIZE];
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                // get takes the column, then the row. pixels is row-major, so x 2, y 1 is index 1
                // * 300 + 2 = 302.
                pixels[y * SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, SIZE, SIZE, Bitmap.Config.ARGB_8888);
    }
}
