// Stand-in for the chart library's line data (the app imports the library as com.belrovio.customview.charting).
package com.belrovio.customview.charting.data;

import java.util.ArrayList;
import java.util.List;

/** The data sets a LineChart or BarChart draws. */
public class LineData {
    private final List<LineDataSet> dataSets;

    public LineData(List<? extends LineDataSet> dataSets) {
        this.dataSets = new ArrayList<>(dataSets);
    }

    public List<LineDataSet> getDataSets() {
        return dataSets;
    }

    public int getEntryCount() {
        int count = 0;
        for (LineDataSet set : dataSets) {
            count += set.getEntries().size();
        }
        return count;
    }
}
