// Stand-in for the chart library's axis label formatter (the app imports the library as com.belrovio.customview.charting).
package com.belrovio.customview.charting.formatter;

import com.belrovio.customview.charting.components.AxisBase;

/** Turns an axis value into its label. */
public interface ValueFormatter {
    String getFormattedValue(float value, AxisBase axis);
}
