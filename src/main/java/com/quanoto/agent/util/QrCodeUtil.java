/*
 * Encodes text into a square black-and-white QR bitmap and can draw an optional centred logo over
 * it.
 */
package com.quanoto.agent.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码工具类 (zxing)
 */
public class QrCodeUtil {

    private QrCodeUtil() {
    }

    /**
     * 生成 size x size 的二维码，logo 不为 null 时缩放到五分之一边长画在中间。
     * content 为空或无法编码时返回 null
     */
    public static Bitmap createQRCodeWithLogo(String content, int size, Bitmap logo) {
        if (content == null || content.length() == 0 || size <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // The UTF-8 hint lets non-ASCII text such as Chinese encode correctly.
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // High error correction keeps the code readable under the logo.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // A quiet zone of one module instead of zxing's default of 4, so the code fills more of
        // the bitmap.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            // QRCodeWriter scales the matrix to size x size, so each bitmap pixel below reads one
            // matrix cell.
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
        // Row-major pixel index y * size + x; for example, with size 300 the pixel at x 5, y 2 is
        // index 605.
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
        // A logo of zero width or height is skipped.
        if (logo != null && logo.getWidth() > 0 && logo.getHeight() > 0) {
            // Example: size 300 gives a 60-pixel logo at offset 120 on both axes, covering 120 to
            // 180. The null source rect stretches the whole logo into that square.
            int logoSize = size / 5;
            int left = (size - logoSize) / 2;
            new Canvas(bitmap).drawBitmap(logo, null,
                    new Rect(left, left, left + logoSize, left + logoSize), null);
        }
        return bitmap;
    }
}
