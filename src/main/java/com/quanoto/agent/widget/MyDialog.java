/*
 * Dialog that takes its whole appearance from the R.style.MyDialog theme; callers set the content
 * and call show themselves.
 */
package com.quanoto.agent.widget;

import android.app.Dialog;
import android.content.Context;

import com.quanoto.agent.R;

/**
 * 无标题、透明背景的对话框，内容由调用方 setContentView
 */
public class MyDialog extends Dialog {

    public MyDialog(Context context) {
        super(context, R.style.MyDialog);
    }
}
