package com.quanoto.agent.util;

import android.os.SystemClock;

/**
 * 防止重复点击
 */
public class ClickUtil {

    /**
     * 两次点击的最小间隔 (毫秒)
     */
    private static final long MIN_CLICK_DELAY_TIME = 500;

    // Starts one interval back, so the first click is never fast even right after boot.
    private static long lastClickTime = -MIN_CLICK_DELAY_TIME;

    private ClickUtil() {
    }

    /**
     * 距上一次点击不足 MIN_CLICK_DELAY_TIME 时返回 true；只有返回 false 的点击才记为上一次点击
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
