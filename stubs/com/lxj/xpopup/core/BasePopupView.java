// Stand-in for XPopup: BasePopupView.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.XPopup;

/**
 * A popup laid over the Activity's window: the layout of getImplLayoutId, inflated once (then
 * onCreate), placed by place(), over a dimmed background when hasShadowBg. A tap outside the
 * layout dismisses it. Lifecycle: onCreate, onShow, onDismiss.
 */
public class BasePopupView extends FrameLayout {
    public XPopup.PopupInfo popupInfo = new XPopup.PopupInfo();
    public View popupImplView;
    private boolean showing;

    public BasePopupView(Context context) {
        super(context);
        setOnClickListener(v -> dismiss());
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    public boolean isShow() {
        return showing;
    }

    private Activity activity() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

    /**
     * Shows the popup at once here, where XPopup animates it in; a second call while it is shown
     * does nothing.
     */
    public BasePopupView show() {
        if (showing) {
            return this;
        }
        if (popupImplView == null) {
            popupImplView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            popupImplView.setClickable(true);
            addView(popupImplView);
            onCreate();
        }
        setBackgroundColor(popupInfo.hasShadowBg ? 0x7F000000 : 0);
        ViewGroup decor = (ViewGroup) activity().getWindow().getDecorView();
        decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showing = true;
        post(() -> {
            place();
            onShow();
        });
        return this;
    }

    /** Positions popupImplView; centred by default. */
    protected void place() {
        ((LayoutParams) popupImplView.getLayoutParams()).gravity = Gravity.CENTER;
        popupImplView.requestLayout();
    }

    /**
     * Detaches the popup and calls onDismiss at once here, where XPopup first plays its dismiss
     * animation.
     */
    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        onDismiss();
    }

    /** The anchor's bounds within this popup's coordinates: left, top, right, bottom. */
    protected int[] anchorBounds() {
        int[] anchor = new int[2];
        int[] self = new int[2];
        View atView = popupInfo.atView;
        atView.getLocationOnScreen(anchor);
        getLocationOnScreen(self);
        int left = anchor[0] - self[0];
        int top = anchor[1] - self[1];
        return new int[]{left, top, left + atView.getWidth(), top + atView.getHeight()};
    }
}
