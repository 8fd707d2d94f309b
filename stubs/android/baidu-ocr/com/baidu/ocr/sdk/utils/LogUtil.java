// Stand-in for the Baidu OCR SDK's log helper, written from this app's callers.
package com.baidu.ocr.sdk.utils;

import android.util.Log;

public class LogUtil {

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
