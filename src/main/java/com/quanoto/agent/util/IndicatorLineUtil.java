package com.quanoto.agent.util;

import android.support.design.widget.TabLayout;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

/**
 * TabLayout 指示器长度
 */
public class IndicatorLineUtil {

    private IndicatorLineUtil() {
    }

    /**
     * 给每个 tab 加左右外边距 (dp)，tab 均分宽度，指示器随 tab 变短。
     * 需在 tab 创建之后调用 (调用处用 post)
     */
    public static void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        // The first child of the design 28 TabLayout is its tab strip, a LinearLayout holding one
        // view per tab; the indicator is drawn under each tab view's bounds.
        View child = tabs.getChildAt(0);
        if (!(child instanceof LinearLayout)) {
            return;
        }
        LinearLayout strip = (LinearLayout) child;
        int left = dip2px(tabs, leftDip);
        int right = dip2px(tabs, rightDip);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            tab.setLayoutParams(params);
        }
        strip.requestLayout();
        strip.invalidate();
    }

    private static int dip2px(View view, int dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, view.getResources().getDisplayMetrics());
    }
}
