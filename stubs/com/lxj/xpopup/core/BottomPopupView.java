// Stand-in for XPopup: BottomPopupView.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

/** A popup that sits at the bottom of the window, full width. */
public class BottomPopupView extends BasePopupView {
    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    protected void place() {
        LayoutParams lp = (LayoutParams) popupImplView.getLayoutParams();
        lp.gravity = Gravity.BOTTOM;
        lp.width = LayoutParams.MATCH_PARENT;
        popupImplView.requestLayout();
    }
}
