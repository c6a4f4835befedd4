// Stand-in for the chart library's data point (the app imports the library as com.belrovio.customview.charting).
package com.belrovio.customview.charting.data;

import android.graphics.drawable.Drawable;

/** One point of a data set: x, y, an optional icon drawn at the point and optional caller data. */
public class Entry {
    private final float x;
    private final float y;
    private final Drawable icon;
    private final Object data;

    public Entry(float x, float y) {
        this(x, y, null, null);
    }

    public Entry(float x, float y, Drawable icon, Object data) {
        this.x = x;
        this.y = y;
        this.icon = icon;
        this.data = data;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public Drawable getIcon() {
        return icon;
    }

    public Object getData() {
        return data;
    }
}
