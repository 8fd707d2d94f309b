/*
 * Fluent builder that collects an anchor view and a show/dismiss callback and hands both to a
 * CustomPartShadowPopupView; it neither creates nor shows the popup window itself.
 */
package com.quanoto.agent.view.popupwindow;

import android.content.Context;
import android.view.View;

import com.quanoto.agent.view.popupwindow.custom.CustomPartShadowPopupView;
import com.quanoto.agent.view.popupwindow.enums.PopupPosition;
import com.quanoto.agent.view.popupwindow.interfaces.SimpleCallback;

/**
 * 弹窗构建入口：new XPopup.Builder(context).atView(anchor)...asCustom(popupView)
 */
public class XPopup {

    public static class Builder {
        private View atView;
        private SimpleCallback callback;

        public Builder(Context context) {
        }

        public Builder atView(View atView) {
            this.atView = atView;
            return this;
        }

        /**
         * 只支持在锚点下方弹出 (PopupPosition.Bottom)
         */
        public Builder popupPosition(PopupPosition position) {
            // Nothing is stored, so every popup drops below its anchor whatever value is passed.
            return this;
        }

        public Builder setPopupCallback(SimpleCallback callback) {
            this.callback = callback;
            return this;
        }

        public CustomPartShadowPopupView asCustom(CustomPartShadowPopupView popupView) {
            // The returned view still needs show(), which anchors the window to the stored view,
            // so atView must be called before this.
            popupView.setPopupInfo(atView, callback);
            return popupView;
        }
    }
}
