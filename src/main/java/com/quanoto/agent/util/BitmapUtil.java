/*
 * Encodes a Bitmap as JPEG, then as one line of Base64 text.
 */
package com.quanoto.agent.util;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * 图片工具类
 */
public class BitmapUtil {

    private BitmapUtil() {
    }

    /**
     * 图片转 base64 字符串 (JPEG，无换行)
     */
    public static String Bitmap2String(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality is 80 out of 100, and JPEG keeps no transparency. A null bitmap throws
        // NullPointerException here.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
