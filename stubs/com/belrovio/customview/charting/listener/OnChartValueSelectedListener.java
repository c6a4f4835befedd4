// Stand-in for the chart library's selection listener (the app imports the library as com.belrovio.customview.charting).
package com.belrovio.customview.charting.listener;

import com.belrovio.customview.charting.data.Entry;
import com.belrovio.customview.charting.highlight.Highlight;

/** Told when a touch selects a point, or clears the selection. */
public interface OnChartValueSelectedListener {
    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}
