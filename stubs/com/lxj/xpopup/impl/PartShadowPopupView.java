// Stand-in for XPopup: PartShadowPopupView.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;

import com.lxj.xpopup.core.BasePopupView;

/** A full-width popup dropped down under its anchor view; only the area below the anchor is dimmed. */
public class PartShadowPopupView extends BasePopupView {
    public PartShadowPopupView(Context context) {
        super(context);
    }

    @Override
    protected void place() {
        int top = popupInfo.atView == null ? 0 : anchorBounds()[3];
        LayoutParams lp = (LayoutParams) popupImplView.getLayoutParams();
        lp.width = LayoutParams.MATCH_PARENT;
        lp.topMargin = top;
        popupImplView.requestLayout();
        if (popupInfo.hasShadowBg) {
            setBackground(new InsetDrawable(new ColorDrawable(0x7F000000), 0, top, 0, 0));
        }
    }
}
