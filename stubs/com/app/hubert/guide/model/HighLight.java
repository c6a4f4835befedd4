package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;

/** A place to highlight: a view, or a rectangle in screen coordinates. */
public class HighLight {
    public enum Shape { CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE }

    private final View view;
    private final RectF rect;
    public final Shape shape;
    public final int round;
    private final int padding;
    public final HighlightOptions options;

    HighLight(View view, RectF rect, Shape shape, int round, int padding, HighlightOptions options) {
        this.view = view;
        this.rect = rect;
        this.shape = shape;
        this.round = round;
        this.padding = padding;
        this.options = options;
    }

    /** The highlighted area in the coordinates of the given overlay. */
    public RectF getRect(View overlay) {
        int[] origin = new int[2];
        overlay.getLocationOnScreen(origin);
        RectF r;
        if (view != null) {
            int[] loc = new int[2];
            view.getLocationOnScreen(loc);
            r = new RectF(loc[0] - padding, loc[1] - padding,
                loc[0] + view.getWidth() + padding, loc[1] + view.getHeight() + padding);
        } else {
            // A rectangle is taken as screen coordinates here and moved into the overlay's; the
            // library's rectangle highlight returns its rectangle unchanged.
            r = new RectF(rect);
        }
        r.offset(-origin[0], -origin[1]);
        return r;
    }
}
