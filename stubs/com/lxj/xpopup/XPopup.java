// Stand-in for XPopup: the popup builder.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;

/** Entry point: XPopup.Builder(context)...asCustom(popup).show(). */
public class XPopup {
    /** Settings a popup is shown with. */
    public static class PopupInfo {
        public View atView;
        public boolean hasShadowBg = true;
        public int offsetX;
        public int offsetY;
        public PopupPosition popupPosition;
    }

    /**
     * Collects the settings for one popup. d, e, f and g take flags that this stand-in keeps
     * without effect.
     */
    public static class Builder {
        private final PopupInfo info = new PopupInfo();

        /**
         * This stub drops the context, while XPopup's builder keeps it for the popup it shows.
         */
        public Builder(Context context) {
        }

        public Builder atView(View view) {
            info.atView = view;
            return this;
        }

        public Builder hasShadowBg(boolean shadow) {
            info.hasShadowBg = shadow;
            return this;
        }

        public Builder offsetX(int offsetX) {
            info.offsetX = offsetX;
            return this;
        }

        public Builder offsetY(int offsetY) {
            info.offsetY = offsetY;
            return this;
        }

        public Builder popupPosition(PopupPosition position) {
            info.popupPosition = position;
            return this;
        }

        public Builder d(boolean flag) {
            return this;
        }

        public Builder e(boolean flag) {
            return this;
        }

        public Builder f(boolean flag) {
            return this;
        }

        public Builder g(boolean flag) {
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = info;
            return popupView;
        }
    }
}
