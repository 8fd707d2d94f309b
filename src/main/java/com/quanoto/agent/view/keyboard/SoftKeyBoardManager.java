/*
 * Detects the soft keyboard opening and closing by checking, on every global layout of the
 * activity's decor view, how far the visible window frame falls short of the root height. The
 * anonymous listener's keyboardHeight field remembers whether the keyboard is open, so each open
 * and each close is reported once.
 */
package com.quanoto.agent.view.keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘开关监听：窗口可见区域比根视图矮出屏幕高度的 1/4 以上时视为键盘打开，恢复时视为关闭
 */
public class SoftKeyBoardManager {

    public interface OnSoftKeyBoardChangeListener {
        void onSoftKeyboardOpened(int keyboardHeight);

        void onSoftKeyboardClosed(int keyboardHeight);
    }

    public static void setListener(Activity activity, final OnSoftKeyBoardChangeListener listener) {
        final View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Zero means closed; while open it holds the height reported on opening, and the close
            // callback repeats that same value.
            private int keyboardHeight;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                int rootHeight = root.getRootView().getHeight();
                int height = rootHeight - visible.bottom;
                // Example: a root height of 2000 and a visible bottom of 1200 give 800, which is
                // above 500, so the keyboard counts as open; a zero bottom means the frame has not
                // been measured yet.
                if (visible.bottom > 0 && height > rootHeight / 4) {
                    if (keyboardHeight == 0) {
                        keyboardHeight = height;
                        listener.onSoftKeyboardOpened(height);
                    }
                } else if (keyboardHeight > 0) {
                    listener.onSoftKeyboardClosed(keyboardHeight);
                    keyboardHeight = 0;
                }
            }
        });
    }
}
