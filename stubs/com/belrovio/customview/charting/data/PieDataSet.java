// Stand-in for the chart library's pie data set (the app imports the library as com.belrovio.customview.charting).
package com.belrovio.customview.charting.data;

import java.util.ArrayList;
import java.util.List;

/** The slices of a pie and the colour of each, used in turn. */
public class PieDataSet {
    private final List<PieEntry> entries;
    private final String label;
    private final List<Integer> colors = new ArrayList<>();

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries;
        this.label = label;
        colors.add(0xFF0156FC);
    }

    public List<PieEntry> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public void setColors(List<Integer> colors) {
        this.colors.clear();
        this.colors.addAll(colors);
    }

    public void setColors(int... colors) {
        this.colors.clear();
        for (int c : colors) {
            this.colors.add(c);
        }
    }

    public int getColor(int index) {
        return colors.get(index % colors.size());
    }
}
