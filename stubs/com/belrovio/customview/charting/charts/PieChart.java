// Stand-in for the chart library's pie chart (the app imports the library as com.belrovio.customview.charting).
package com.belrovio.customview.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.belrovio.customview.charting.data.PieData;
import com.belrovio.customview.charting.data.PieDataSet;
import com.belrovio.customview.charting.data.PieEntry;

/** Draws each slice as its share of the data set's total, clockwise from the top. */
public class PieChart extends Chart<PieData> {
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private float total() {
        float total = 0;
        for (PieEntry e : data.getDataSet().getEntries()) {
            total += Math.max(0, e.getY());
        }
        return total;
    }

    @Override
    protected boolean hasContent() {
        return data != null && total() > 0;
    }

    /**
     * Only plain slices are drawn in this stub, with no centre hole, entry labels or values, all
     * of which the library's pie chart draws by default.
     */
    @Override
    protected void drawContent(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        oval.set(getWidth() / 2f - radius, getHeight() / 2f - radius, getWidth() / 2f + radius, getHeight() / 2f + radius);
        PieDataSet set = data.getDataSet();
        float total = total();
        float start = -90f;
        for (int i = 0; i < set.getEntries().size(); i++) {
            float sweep = Math.max(0, set.getEntries().get(i).getY()) / total * 360f;
            slicePaint.setColor(set.getColor(i));
            canvas.drawArc(oval, start, sweep, true, slicePaint);
            start += sweep;
        }
    }
}
