// Stand-in for the chart library's bar point (the app imports the library as com.belrovio.customview.charting).
package com.belrovio.customview.charting.data;

/** A bar's x position and height. */
public class BarEntry extends Entry {
    public BarEntry(float x, float y) {
        super(x, y);
    }
}
