// Stand-in for blankj utilcode's ScreenUtils, written from this app's callers, on the platform API.
package com.blankj.utilcode.util;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

public final class ScreenUtils {

    /** The height of the screen in pixels. */
    public static int getScreenHeight() {
        Point size = new Point();
        ((WindowManager) Utils.getApp().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealSize(size);
        return size.y;
    }
}
