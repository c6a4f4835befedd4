// Stand-in for the chart library's line data set (the app imports the library as com.belrovio.customview.charting).
package com.belrovio.customview.charting.data;

import android.graphics.DashPathEffect;

import com.belrovio.customview.charting.components.YAxis;

import java.util.ArrayList;
import java.util.List;

/**
 * The points of one line and how it is drawn. The one-letter setters are the names some callers
 * use for the named ones beside them.
 */
public class LineDataSet {
    public enum Mode { LINEAR, CUBIC_BEZIER }

    private final List<Entry> entries;
    private final String label;
    private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
    private Mode mode = Mode.LINEAR;
    private int color = 0xFF0156FC;
    private int valueTextColor = 0xFF000000;
    private int circleColor = 0xFF0156FC;
    private int fillColor = 0xFF0156FC;
    private int fillAlpha = 85;
    private int highlightColor = 0xFFBB7300;
    private float lineWidth = 1f;
    private float circleRadius = 4f;
    private float cubicIntensity = 0.2f;
    private float highlightLineWidth = 0.5f;
    private boolean drawValues = true;
    private boolean drawCircles = true;
    private boolean drawCircleHole = true;
    private boolean drawFilled;
    private boolean highlightEnabled = true;
    private boolean drawVerticalHighlight = true;
    private boolean drawHorizontalHighlight = true;
    private DashPathEffect highlightDash;

    public LineDataSet(List<? extends Entry> entries, String label) {
        // The set keeps its own copy, so later changes to the caller's list do not reach it, and a
        // null list throws here; the library keeps the caller's list itself and makes an empty one
        // for null.
        this.entries = new ArrayList<>(entries);
        this.label = label;
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public YAxis.AxisDependency getAxisDependency() {
        return axisDependency;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        axisDependency = dependency;
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void R0(Mode mode) {
        setMode(mode);
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void E0(int color) {
        valueTextColor = color;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    public void setCircleRadius(float radius) {
        // Stored as given in this stub; the library converts the radius from dp to pixels and
        // ignores any value under 1.
        circleRadius = radius;
    }

    public void setLineWidth(float width) {
        // Stored as given in this stub; the library clamps the width to the range 0 to 10 and
        // converts it from dp to pixels.
        lineWidth = width;
    }

    public void O0(float width) {
        setLineWidth(width);
    }

    public void K0(float width) {
        highlightLineWidth = width;
    }

    public void setCubicIntensity(float intensity) {
        cubicIntensity = Math.max(0.05f, Math.min(1f, intensity));
    }

    public void P0(float intensity) {
        setCubicIntensity(intensity);
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public void setDrawCircles(boolean enabled) {
        drawCircles = enabled;
    }

    public void Q0(boolean enabled) {
        setDrawCircles(enabled);
    }

    public void setDrawCircleHole(boolean enabled) {
        drawCircleHole = enabled;
    }

    public void setDrawFilled(boolean enabled) {
        drawFilled = enabled;
    }

    public void L0(boolean enabled) {
        setDrawFilled(enabled);
    }

    public void N0(int color) {
        fillColor = color;
    }

    public void M0(int alpha) {
        fillAlpha = alpha;
    }

    public void setHighlightEnabled(boolean enabled) {
        highlightEnabled = enabled;
    }

    public void H0(boolean enabled) {
        setHighlightEnabled(enabled);
    }

    public void G0(int color) {
        highlightColor = color;
    }

    /** Dashed highlight lines: dash length, gap and phase, in pixels. */
    public void F0(float lineLength, float spaceLength, float phase) {
        highlightDash = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public void J0(boolean enabled) {
        drawVerticalHighlight = enabled;
    }

    public void I0(boolean enabled) {
        drawHorizontalHighlight = enabled;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    public int getCircleColor() {
        return circleColor;
    }

    public int getFillColor() {
        return fillColor;
    }

    public int getFillAlpha() {
        return fillAlpha;
    }

    public int getHighlightColor() {
        return highlightColor;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public float getCircleRadius() {
        return circleRadius;
    }

    public float getCubicIntensity() {
        return cubicIntensity;
    }

    public float getHighlightLineWidth() {
        return highlightLineWidth;
    }

    public boolean isDrawValues() {
        return drawValues;
    }

    public boolean isDrawCircles() {
        return drawCircles;
    }

    public boolean isDrawCircleHole() {
        return drawCircleHole;
    }

    public boolean isDrawFilled() {
        return drawFilled;
    }

    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }

    public boolean isDrawVerticalHighlight() {
        return drawVerticalHighlight;
    }

    public boolean isDrawHorizontalHighlight() {
        return drawHorizontalHighlight;
    }

    public DashPathEffect getHighlightDash() {
        return highlightDash;
    }
}
