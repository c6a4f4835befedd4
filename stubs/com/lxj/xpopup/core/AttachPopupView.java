// Stand-in for XPopup: AttachPopupView.
package com.lxj.xpopup.core;

import android.content.Context;

import com.lxj.xpopup.enums.PopupPosition;

/**
 * A popup opened beside its anchor view (below it unless a position is given), moved by the
 * builder's offsets.
 */
public class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected void place() {
        if (popupInfo.atView == null) {
            super.place();
            return;
        }
        int[] anchor = anchorBounds();
        int width = popupImplView.getWidth();
        int height = popupImplView.getHeight();
        PopupPosition position = popupInfo.popupPosition == null ? PopupPosition.Bottom : popupInfo.popupPosition;
        int x;
        int y;
        switch (position) {
            case Left: x = anchor[0] - width; y = anchor[1]; break;
            case Right: x = anchor[2]; y = anchor[1]; break;
            case Top: x = anchor[0]; y = anchor[1] - height; break;
            default: x = anchor[0]; y = anchor[3]; break;
        }
        popupImplView.setX(x + popupInfo.offsetX);
        popupImplView.setY(y + popupInfo.offsetY);
    }
}
