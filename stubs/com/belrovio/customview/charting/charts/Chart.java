// Stand-in for the chart library's chart base (the app imports the library as com.belrovio.customview.charting).
package com.belrovio.customview.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.belrovio.customview.charting.components.Description;
import com.belrovio.customview.charting.components.Legend;
import com.belrovio.customview.charting.components.MarkerView;
import com.belrovio.customview.charting.listener.OnChartValueSelectedListener;

/** A chart view holding its data; with none it shows the no-data text. */
public abstract class Chart<T> extends View {
    protected T data;
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String noDataText = "No chart data available.";
    private int noDataTextColor = 0xFFF7BD33;
    private final Description description = new Description();
    /**
     * The legend only holds its settings here and nothing draws it, unlike the library, which
     * draws it beside the chart.
     */
    private final Legend legend = new Legend();
    protected MarkerView marker;
    protected boolean drawMarkers = true;
    protected boolean touchEnabled = true;
    protected float extraTopOffset;
    protected OnChartValueSelectedListener selectionListener;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(dp(12f));
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
        notifyDataSetChanged();
        invalidate();
    }

    /** Drops the data, so the no-data text shows. */
    public void c() {
        data = null;
        invalidate();
    }

    /** Recomputes what the chart draws from its data. */
    public void notifyDataSetChanged() {
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setNoDataTextColor(int color) {
        noDataTextColor = color;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public void setDrawMarkers(boolean enabled) {
        drawMarkers = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    /** Extra space above the content, in dp. */
    public void setExtraTopOffset(float offset) {
        extraTopOffset = offset;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    protected abstract boolean hasContent();

    protected abstract void drawContent(Canvas canvas);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Data with no entries also shows the no-data text in this stub; the library shows it only
        // when the data is null and otherwise draws the empty chart.
        if (!hasContent()) {
            textPaint.setColor(noDataTextColor);
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        drawContent(canvas);
        if (description.isEnabled() && !description.getText().isEmpty()) {
            textPaint.setColor(description.getTextColor());
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - dp(5f), getHeight() - dp(5f), textPaint);
        }
    }
}
