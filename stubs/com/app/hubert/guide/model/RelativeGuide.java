package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A hint layout placed on one side of a highlight (gravity), at a distance (padding);
 * offsetMargin lets a subclass fill the layout and adjust its margins.
 */
public class RelativeGuide {
    public static class MarginInfo {
        public int leftMargin;
        public int topMargin;
        public int rightMargin;
        public int bottomMargin;
        public int gravity;
    }

    public final int layoutId;
    private final int gravity;
    private final int padding;

    public RelativeGuide(int layoutId, int gravity) {
        this(layoutId, gravity, 0);
    }

    public RelativeGuide(int layoutId, int gravity, int padding) {
        this.layoutId = layoutId;
        this.gravity = gravity;
        this.padding = padding;
    }

    protected void offsetMargin(MarginInfo marginInfo, ViewGroup viewGroup, View view) {
    }

    public FrameLayout.LayoutParams place(View hint, ViewGroup parent, RectF rect) {
        MarginInfo info = new MarginInfo();
        info.leftMargin = (int) rect.left;
        switch (gravity) {
            case Gravity.TOP:
                info.gravity = Gravity.BOTTOM;
                info.bottomMargin = (int) (parent.getHeight() - rect.top + padding);
                break;
            case Gravity.LEFT:
                info.gravity = Gravity.RIGHT;
                info.rightMargin = (int) (parent.getWidth() - rect.left + padding);
                info.topMargin = (int) rect.top;
                break;
            case Gravity.RIGHT:
                info.leftMargin = (int) (rect.right + padding);
                info.topMargin = (int) rect.top;
                break;
            default:
                info.topMargin = (int) (rect.bottom + padding);
        }
        offsetMargin(info, parent, hint);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, info.gravity);
        params.setMargins(info.leftMargin, info.topMargin, info.rightMargin, info.bottomMargin);
        return params;
    }
}
