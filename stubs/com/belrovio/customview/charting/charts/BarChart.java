// Stand-in for the chart library's bar chart (the app imports the library as com.belrovio.customview.charting).
package com.belrovio.customview.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.belrovio.customview.charting.components.YAxis;
import com.belrovio.customview.charting.data.Entry;
import com.belrovio.customview.charting.data.LineDataSet;

/** The line chart's axes and selection, with each data set drawn as bars from the bottom. */
public class BarChart extends LineChart {
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawDataSet(Canvas canvas, LineDataSet set) {
        YAxis axis = getAxis(set.getAxisDependency());
        int count = Math.max(1, set.getEntries().size());
        float half = content.width() / count * 0.35f;
        barPaint.setColor(set.getColor());
        for (Entry e : set.getEntries()) {
            float px = toPixelX(e.getX());
            canvas.drawRect(px - half, toPixelY(e.getY(), axis), px + half, content.bottom, barPaint);
        }
    }
}
