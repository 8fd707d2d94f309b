/*
 * Full-screen frame holding the inflated content over a shadow colour, shown in a lazily created
 * PopupWindow below the anchor given through setPopupInfo. show() and dismiss() drive that one
 * window, and the callback hears about every opening and closing.
 */
package com.quanoto.agent.view.popupwindow.custom;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.quanoto.agent.R;
import com.quanoto.agent.view.popupwindow.interfaces.SimpleCallback;

/**
 * 锚点下方弹出的标签选择框，内容以下是半透明阴影，点阴影或返回键关闭。
 * 内容布局在构造时加载，创建后即可 findViewById(R.id.tag_flow_layout)。
 */
public class CustomPartShadowPopupView extends FrameLayout {

    private View anchor;
    private SimpleCallback callback;
    /**
     * Created on the first show() and reused afterwards, so its listeners are set only once.
     */
    private PopupWindow popupWindow;

    public CustomPartShadowPopupView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.custom_part_shadow_popup, this);
        setBackgroundColor(ContextCompat.getColor(context, R.color.popup_shadow));
        // Clicks that reach this frame rather than a clickable child close the popup.
        setOnClickListener(v -> dismiss());
    }

    public void setPopupInfo(View anchor, SimpleCallback callback) {
        this.anchor = anchor;
        this.callback = callback;
    }

    public void show() {
        if (popupWindow == null) {
            // Focusable, so the window takes key events and the back key closes it.
            popupWindow = new PopupWindow(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            popupWindow.setOutsideTouchable(true);
            // Reads the callback field when the window closes, so it covers every way of closing,
            // including the back key and clicks on the shadow.
            popupWindow.setOnDismissListener(() -> {
                if (callback != null) {
                    callback.onDismiss();
                }
            });
        }
        popupWindow.showAsDropDown(anchor);
        if (callback != null) {
            callback.onShow();
        }
    }

    public boolean isShow() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismiss() {
        if (isShow()) {
            popupWindow.dismiss();
        }
    }
}
