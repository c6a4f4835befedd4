// Stand-in for the chart library's pie slice (the app imports the library as com.belrovio.customview.charting).
package com.belrovio.customview.charting.data;

/** One slice: its value (share of the whole) and an optional label. */
public class PieEntry extends Entry {
    private final String label;

    public PieEntry(float value) {
        this(value, null);
    }

    public PieEntry(float value, String label) {
        super(0f, value);
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
