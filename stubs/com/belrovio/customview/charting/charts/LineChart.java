// Stand-in for the chart library's line chart (the app imports the library as com.belrovio.customview.charting).
package com.belrovio.customview.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.belrovio.customview.charting.components.AxisBase;
import com.belrovio.customview.charting.components.XAxis;
import com.belrovio.customview.charting.components.YAxis;
import com.belrovio.customview.charting.data.Entry;
import com.belrovio.customview.charting.data.LineData;
import com.belrovio.customview.charting.data.LineDataSet;
import com.belrovio.customview.charting.highlight.Highlight;

import java.util.List;

/**
 * Draws its data sets as lines over x and y axes, with grid lines, labels, values, icons and a
 * touch-selected point with its marker. Zoom and scale settings are kept but no gesture zooms.
 */
public class LineChart extends Chart<LineData> {
    private final XAxis xAxis = new XAxis();
    private final YAxis leftAxis = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis rightAxis = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final RectF content = new RectF();
    protected float xMin;
    protected float xMax;
    private final float[] leftRange = new float[2];
    private final float[] rightRange = new float[2];
    private int maxVisibleValueCount = 100;
    private Integer gridBackgroundColor;
    private Highlight highlight;
    private Entry highlighted;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxis(YAxis.AxisDependency dependency) {
        return dependency == YAxis.AxisDependency.LEFT ? leftAxis : rightAxis;
    }

    /**
     * The four zoom setters ignore their argument in this stub; in the library they turn
     * double-tap zoom, scaling on both axes or on y only, and pinch zoom on or off.
     */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setScaleYEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    /** Values are drawn only while the data holds fewer entries than this. */
    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
    }

    /**
     * This stub paints the grid background whenever a colour is set; the library paints it only
     * after grid background drawing is enabled, which it is not by default.
     */
    public void setGridBackgroundColor(int color) {
        gridBackgroundColor = color;
    }

    /** Clears the selected point. */
    public void d() {
        highlight = null;
        highlighted = null;
        invalidate();
    }

    @Override
    public void notifyDataSetChanged() {
        highlight = null;
        highlighted = null;
        if (data == null) {
            return;
        }
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        leftRange[0] = rightRange[0] = Float.MAX_VALUE;
        leftRange[1] = rightRange[1] = -Float.MAX_VALUE;
        for (LineDataSet set : data.getDataSets()) {
            float[] range = set.getAxisDependency() == YAxis.AxisDependency.LEFT ? leftRange : rightRange;
            for (Entry e : set.getEntries()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                range[0] = Math.min(range[0], e.getY());
                range[1] = Math.max(range[1], e.getY());
            }
        }
        // An axis with no data set of its own follows the other one.
        if (leftRange[0] > leftRange[1]) {
            System.arraycopy(rightRange, 0, leftRange, 0, 2);
        } else if (rightRange[0] > rightRange[1]) {
            System.arraycopy(leftRange, 0, rightRange, 0, 2);
        }
    }

    @Override
    protected boolean hasContent() {
        return data != null && data.getEntryCount() > 0;
    }

    /**
     * Each axis spans exactly the data's minimum to maximum in this stub, while the library's y
     * axes by default add ten percent of the span above and below.
     */
    private float[] range(YAxis axis) {
        float[] r = axis == leftAxis ? leftRange : rightRange;
        float min = Float.isNaN(axis.H) ? r[0] : Math.min(axis.H, r[1]);
        float max = r[1];
        if (max - min < 1e-6f) {
            min -= 1f;
            max += 1f;
        }
        return new float[]{min, max};
    }

    protected float toPixelX(float x) {
        float span = xMax - xMin;
        return span <= 0 ? content.centerX() : content.left + (x - xMin) / span * content.width();
    }

    protected float toPixelY(float y, YAxis axis) {
        float[] r = range(axis);
        return content.bottom - (y - r[0]) / (r[1] - r[0]) * content.height();
    }

    private float labelWidth(YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabels()) {
            return dp(8f);
        }
        float[] r = range(axis);
        textPaint.setTextSize(dp(axis.getTextSize()));
        float width = 0;
        for (int i = 0; i < axis.n; i++) {
            width = Math.max(width, textPaint.measureText(axis.getFormattedLabel(r[0] + (r[1] - r[0]) * i / (axis.n - 1))));
        }
        return width + dp(axis.getYOffset()) * 2;
    }

    @Override
    protected void drawContent(Canvas canvas) {
        float xLabels = xAxis.isEnabled() && xAxis.isDrawLabels() ? dp(xAxis.getTextSize()) + dp(xAxis.getYOffset()) * 2 : 0;
        boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        content.set(labelWidth(leftAxis), dp(8f + extraTopOffset) + (bottom ? 0 : xLabels),
                getWidth() - labelWidth(rightAxis), getHeight() - dp(8f) - (bottom ? xLabels : 0));
        if (gridBackgroundColor != null) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(gridBackgroundColor);
            canvas.drawRect(content, paint);
        }
        drawXAxis(canvas, bottom);
        drawYAxis(canvas, leftAxis, content.left, Paint.Align.RIGHT, -1);
        drawYAxis(canvas, rightAxis, content.right, Paint.Align.LEFT, 1);
        List<LineDataSet> sets = data.getDataSets();
        for (LineDataSet set : sets) {
            drawDataSet(canvas, set);
        }
        boolean drawValues = data.getEntryCount() < maxVisibleValueCount;
        for (LineDataSet set : sets) {
            YAxis axis = getAxis(set.getAxisDependency());
            for (Entry e : set.getEntries()) {
                float px = toPixelX(e.getX());
                float py = toPixelY(e.getY(), axis);
                Drawable icon = e.getIcon();
                // An icon replaces the value text in this stub, whatever the set's icon setting;
                // the library draws the value and, when icons are enabled for the set, the icon as
                // well.
                if (icon != null) {
                    int w = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : (int) dp(16f);
                    int h = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : (int) dp(16f);
                    icon.setBounds((int) (px - w / 2f), (int) (py - h / 2f), (int) (px + w / 2f), (int) (py + h / 2f));
                    icon.draw(canvas);
                } else if (drawValues && set.isDrawValues()) {
                    textPaint.setColor(set.getValueTextColor());
                    textPaint.setTextSize(dp(9f));
                    textPaint.setTextAlign(Paint.Align.CENTER);
                    // Values are formatted by the axis's label formatter in this stub, not by the
                    // data set's own value formatter as in the library.
                    canvas.drawText(axis.getFormattedLabel(e.getY()), px, py - dp(5f), textPaint);
                }
            }
        }
        drawHighlight(canvas);
    }

    private void prepareLinePaint(int color, float width, AxisBase axis) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(width);
        paint.setPathEffect(axis == null ? null : axis.getGridDash());
    }

    private void drawXAxis(Canvas canvas, boolean bottom) {
        if (!xAxis.isEnabled()) {
            return;
        }
        float axisY = bottom ? content.bottom : content.top;
        if (xAxis.isDrawAxisLine()) {
            prepareLinePaint(xAxis.getAxisLineColor(), dp(1f), null);
            canvas.drawLine(content.left, axisY, content.right, axisY, paint);
        }
        textPaint.setColor(xAxis.getTextColor());
        textPaint.setTextSize(dp(xAxis.getTextSize()));
        for (int i = 0; i < xAxis.n; i++) {
            float value = xMin + (xMax - xMin) * i / (xAxis.n - 1);
            if (!xAxis.isForceLabels() && xAxis.getGranularity() > 0) {
                value = Math.round(value / xAxis.getGranularity()) * xAxis.getGranularity();
            }
            float px = toPixelX(value);
            if (xAxis.isDrawGridLines()) {
                prepareLinePaint(xAxis.getGridColor(), dp(1f), xAxis);
                canvas.drawLine(px, content.top, px, content.bottom, paint);
            }
            if (xAxis.isDrawLabels()) {
                Paint.Align align = Paint.Align.CENTER;
                if (xAxis.isAvoidFirstLastClipping() && i == 0) {
                    align = Paint.Align.LEFT;
                } else if (xAxis.isAvoidFirstLastClipping() && i == xAxis.n - 1) {
                    align = Paint.Align.RIGHT;
                }
                textPaint.setTextAlign(align);
                float offset = dp(xAxis.getYOffset());
                float ty = bottom ? axisY + offset + textPaint.getTextSize() : axisY - offset;
                canvas.drawText(xAxis.getFormattedLabel(value), px, ty, textPaint);
            }
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float axisX, Paint.Align align, int side) {
        if (!axis.isEnabled()) {
            return;
        }
        if (axis.isDrawAxisLine()) {
            prepareLinePaint(axis.getAxisLineColor(), dp(1f), null);
            canvas.drawLine(axisX, content.top, axisX, content.bottom, paint);
        }
        float[] r = range(axis);
        textPaint.setColor(axis.getTextColor());
        textPaint.setTextSize(dp(axis.getTextSize()));
        textPaint.setTextAlign(align);
        for (int i = 0; i < axis.n; i++) {
            float value = r[0] + (r[1] - r[0]) * i / (axis.n - 1);
            float py = toPixelY(value, axis);
            if (axis.isDrawGridLines()) {
                prepareLinePaint(axis.getGridColor(), dp(1f), axis);
                canvas.drawLine(content.left, py, content.right, py, paint);
            }
            if (axis.isDrawLabels()) {
                canvas.drawText(axis.getFormattedLabel(value), axisX + side * dp(axis.getYOffset()),
                        py + textPaint.getTextSize() / 3f, textPaint);
            }
        }
    }

    /** Draws one data set: a line through its points (cubic when asked), fill and circles. */
    protected void drawDataSet(Canvas canvas, LineDataSet set) {
        List<Entry> entries = set.getEntries();
        if (entries.isEmpty()) {
            return;
        }
        YAxis axis = getAxis(set.getAxisDependency());
        Path path = new Path();
        float prevX = toPixelX(entries.get(0).getX());
        float prevY = toPixelY(entries.get(0).getY(), axis);
        path.moveTo(prevX, prevY);
        for (int i = 1; i < entries.size(); i++) {
            float px = toPixelX(entries.get(i).getX());
            float py = toPixelY(entries.get(i).getY(), axis);
            if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                float dx = (px - prevX) * set.getCubicIntensity() * 2f;
                path.cubicTo(prevX + dx, prevY, px - dx, py, px, py);
            } else {
                path.lineTo(px, py);
            }
            prevX = px;
            prevY = py;
        }
        if (set.isDrawFilled()) {
            Path fill = new Path(path);
            fill.lineTo(prevX, content.bottom);
            fill.lineTo(toPixelX(entries.get(0).getX()), content.bottom);
            fill.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setPathEffect(null);
            paint.setColor(set.getFillColor());
            paint.setAlpha(set.getFillAlpha());
            canvas.drawPath(fill, paint);
        }
        prepareLinePaint(set.getColor(), dp(set.getLineWidth()), null);
        canvas.drawPath(path, paint);
        if (set.isDrawCircles()) {
            for (Entry e : entries) {
                float px = toPixelX(e.getX());
                float py = toPixelY(e.getY(), axis);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(px, py, dp(set.getCircleRadius()), paint);
                if (set.isDrawCircleHole()) {
                    paint.setColor(0xFFFFFFFF);
                    canvas.drawCircle(px, py, dp(set.getCircleRadius()) / 2f, paint);
                }
            }
        }
    }

    private void drawHighlight(Canvas canvas) {
        if (highlight == null) {
            return;
        }
        LineDataSet set = data.getDataSets().get(highlight.getDataSetIndex());
        float px = toPixelX(highlighted.getX());
        float py = toPixelY(highlighted.getY(), getAxis(set.getAxisDependency()));
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getHighlightColor());
        paint.setStrokeWidth(dp(set.getHighlightLineWidth()));
        paint.setPathEffect(set.getHighlightDash());
        if (set.isDrawVerticalHighlight()) {
            canvas.drawLine(px, content.top, px, content.bottom, paint);
        }
        if (set.isDrawHorizontalHighlight()) {
            canvas.drawLine(content.left, py, content.right, py, paint);
        }
        if (marker != null && drawMarkers) {
            marker.refreshContent(highlighted, highlight);
            marker.draw(canvas, px, py);
        }
    }

    /** A touch selects the point nearest in x among the data sets that allow highlighting. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || !hasContent()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) {
            return true;
        }
        getParent().requestDisallowInterceptTouchEvent(true);
        Entry nearest = null;
        int nearestSet = -1;
        float best = Float.MAX_VALUE;
        List<LineDataSet> sets = data.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            if (!sets.get(i).isHighlightEnabled()) {
                continue;
            }
            for (Entry e : sets.get(i).getEntries()) {
                float distance = Math.abs(toPixelX(e.getX()) - event.getX());
                if (distance < best) {
                    best = distance;
                    nearest = e;
                    nearestSet = i;
                }
            }
        }
        if (nearest == null) {
            if (highlight != null && selectionListener != null) {
                selectionListener.onNothingSelected();
            }
            d();
        } else if (nearest != highlighted) {
            highlighted = nearest;
            highlight = new Highlight(nearest.getX(), nearest.getY(), nearestSet);
            if (selectionListener != null) {
                selectionListener.onValueSelected(nearest, highlight);
            }
            invalidate();
        }
        return true;
    }
}
