// Stand-in for the chart library's pie data (the app imports the library as com.belrovio.customview.charting).
package com.belrovio.customview.charting.data;

/** What a PieChart draws: one data set. */
public class PieData {
    private final PieDataSet dataSet;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }
}
