// Stand-in for the chart library's axis base (the app imports the library as com.belrovio.customview.charting).
package com.belrovio.customview.charting.components;

import android.graphics.DashPathEffect;

import com.belrovio.customview.charting.formatter.ValueFormatter;

/**
 * An axis: its line, grid lines and labels. The one-letter members are the names callers use:
 * J grid colour, K granularity, L axis line colour, M axis line, N grid lines, O labels,
 * P/k grid dash, R label count, U label formatter.
 */
public class AxisBase extends ComponentBase {
    /** The axis minimum; NaN lets the data decide. */
    public float H = Float.NaN;
    /** The number of labels. */
    public int n = 6;
    private boolean forceLabels;
    private int gridColor = 0xFFE0E0E0;
    private int axisLineColor = 0xFF999999;
    private float granularity;
    private boolean drawAxisLine = true;
    private boolean drawGridLines = true;
    private boolean drawLabels = true;
    private DashPathEffect gridDash;
    private ValueFormatter formatter;

    public void J(int color) {
        gridColor = color;
    }

    public void K(float granularity) {
        this.granularity = granularity;
    }

    public void L(int color) {
        axisLineColor = color;
    }

    public void M(boolean enabled) {
        drawAxisLine = enabled;
    }

    public void N(boolean enabled) {
        drawGridLines = enabled;
    }

    public void O(boolean enabled) {
        drawLabels = enabled;
    }

    public void P(DashPathEffect effect) {
        gridDash = effect;
    }

    /** Dashed grid lines: dash length, gap and phase, in pixels. */
    public void k(float lineLength, float spaceLength, float phase) {
        gridDash = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    /** The label count (at least 2); force puts the labels at exactly even steps from min to max. */
    public void setLabelCount(int count, boolean force) {
        n = Math.max(2, count);
        forceLabels = force;
    }

    public void R(int count, boolean force) {
        setLabelCount(count, force);
    }

    public void setValueFormatter(ValueFormatter formatter) {
        this.formatter = formatter;
    }

    public void U(ValueFormatter formatter) {
        setValueFormatter(formatter);
    }

    /** The label for a value: the formatter's, else the value with no trailing zeros. */
    public String getFormattedLabel(float value) {
        if (formatter != null) {
            return formatter.getFormattedValue(value, this);
        }
        return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
    }

    public int getGridColor() {
        return gridColor;
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }

    public float getGranularity() {
        return granularity;
    }

    public boolean isForceLabels() {
        return forceLabels;
    }

    public boolean isDrawAxisLine() {
        return drawAxisLine;
    }

    public boolean isDrawGridLines() {
        return drawGridLines;
    }

    public boolean isDrawLabels() {
        return drawLabels;
    }

    public DashPathEffect getGridDash() {
        return gridDash;
    }
}
