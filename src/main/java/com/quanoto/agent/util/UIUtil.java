/*
 * Inflates a layout using the parent only to build its layout params, without attaching it, as
 * RecyclerView item views require.
 */
package com.quanoto.agent.util;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 界面工具类
 */
public class UIUtil {

    private UIUtil() {
    }

    /**
     * 加载布局，使用 parent 的布局参数但不添加到 parent (RecyclerView 的 ViewHolder 要求如此)
     */
    public static View infalte(Context context, @LayoutRes int layoutId, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(layoutId, parent, false);
    }
}
