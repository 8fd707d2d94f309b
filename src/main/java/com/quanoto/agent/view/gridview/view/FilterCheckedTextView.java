/*
 * TextView subclass that adds no behaviour: one constructor serves views built in code, the other
 * serves views inflated from XML with attributes.
 */
package com.quanoto.agent.view.gridview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 筛选格子中的文字，选中状态（setSelected）由布局给的背景 filter_item_bg 显示
 */
public class FilterCheckedTextView extends TextView {

    public FilterCheckedTextView(Context context) {
        super(context);
    }

    public FilterCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
