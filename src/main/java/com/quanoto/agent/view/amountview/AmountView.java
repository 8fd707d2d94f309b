/*
 * A LinearLayout subclass that can be inflated from XML, plus a callback interface for reporting a
 * new quantity together with the view that changed.
 */
package com.quanoto.agent.view.amountview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 数量选择控件，数量变化时回调 OnAmountChangeListener
 */
public class AmountView extends LinearLayout {

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }
}
