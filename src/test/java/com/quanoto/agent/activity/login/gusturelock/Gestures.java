package com.quanoto.agent.activity.login.gusturelock;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import static org.robolectric.Shadows.shadowOf;

/** Draws a gesture on a LockPatternView with a finger's touch events, as a user does. */
public class Gestures {

    /** Draws the cells of the pattern ("0124": row * 3 + column) in order, then lifts the finger. */
    public static void draw(LockPatternView view, String pattern) {
        long time = SystemClock.uptimeMillis();
        float x = 0, y = 0;
        for (int i = 0; i < pattern.length(); i++) {
            int cell = pattern.charAt(i) - '0';
            x = view.getWidth() * (cell % 3 * 2 + 1) / 6f;
            y = view.getHeight() * (cell / 3 * 2 + 1) / 6f;
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
