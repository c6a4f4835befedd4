// Stand-in for ShadowLayout (com.lihang): a FrameLayout container with a coloured, stroked background.
package com.lihang;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout drawn over a rounded-rectangle background. The setters are the names callers
 * use: q minimum height (px), r background (solid) colour, u stroke colour, v stroke width (dp).
 */
public class ShadowLayout extends FrameLayout {
    private final GradientDrawable background = new GradientDrawable();
    private int strokeColor;
    /** 1 dp until {@code v} sets another width, so a colour given with {@code u} alone shows as an outline. */
    private float strokeWidthDp = 1f;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        background.setColor(0);
        setBackground(background);
    }

    public void q(int minHeight) {
        setMinimumHeight(minHeight);
    }

    public void setSolidColor(int color) {
        background.setColor(color);
    }

    public void r(int color) {
        setSolidColor(color);
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        applyStroke();
    }

    /** The stroke colour, under the name the product picker's search box calls. */
    public void setBorderColor(int color) {
        setStrokeColor(color);
    }

    public void u(int color) {
        setStrokeColor(color);
    }

    public void v(float widthDp) {
        strokeWidthDp = widthDp;
        applyStroke();
    }

    private void applyStroke() {
        background.setStroke(Math.round(strokeWidthDp * getResources().getDisplayMetrics().density), strokeColor);
    }
}
