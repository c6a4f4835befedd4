package com.belrovio.customview.klineview.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import com.belrovio.R;

import app.chart.indicator.KLineVolumeIndicator;
import app.chart.indicator.MainIndicatorRenderer;
import chart.indicator.CciPainter;
import chart.indicator.KdPainter;
import chart.indicator.KdjPainter;
import chart.indicator.MacdPainter;
import chart.indicator.RsiPainter;

/**
 * The K-line chart: candles with a main indicator, volume bars and one child indicator panel,
 * each drawn by its painter.
 */
public class KLineChartView extends BaseKLineChartView {

    public KLineChartView(Context context) {
        this(context, null);
    }

    public KLineChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KLineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDraws();
    }

    private void initDraws() {
        Resources res = getResources();
        float textSize = res.getDimension(R.dimen.chart_text_size);
        float lineWidth = res.getDimension(R.dimen.chart_line_width);
        float candleWidth = res.getDimension(R.dimen.chart_candle_width);
        int rise = getContext().getColor(R.color.color_5EBA89);
        int fall = getContext().getColor(R.color.color_E35461);
        setPointWidth(res.getDimension(R.dimen.chart_point_width));
        setTextSize(textSize);
        setLineWidth(lineWidth);
        setGridLineWidth(res.getDimension(R.dimen.chart_grid_line_width));
        setGridLineColor(getContext().getColor(R.color.color_E8EEF5));
        setSelectedYLineWidth(res.getDimension(R.dimen.chart_selected_y_width));

        MainIndicatorRenderer main = new MainIndicatorRenderer(this);
        main.setCandleWidth(candleWidth);
        main.setLineWidth(res.getDimension(R.dimen.chart_candle_line_width));
        main.setTextSize(textSize);
        main.setStrokeWidths(lineWidth);
        main.setCandleColors(rise, fall);
        setMainDraw(main);

        KLineVolumeIndicator volume = new KLineVolumeIndicator(this);
        volume.setVolumeColors(rise, fall);
        volume.setTextSize(textSize);
        setVolDraw(volume);

        // Child panels sit at the index of their ChildKlineViewStatus. WR has no painter, so its
        // slot stays empty and its panel shows no line.
        MacdPainter macd = new MacdPainter(this);
        macd.setBarColors(rise, fall);
        macd.setBarWidth(candleWidth);
        macd.setStrokeWidth(lineWidth);
        macd.setTextSize(textSize);
        addChildDraw(macd);
        addChildDraw(null);
        KdjPainter kdj = new KdjPainter(this);
        kdj.setStrokeWidth(lineWidth);
        kdj.setTextSize(textSize);
        addChildDraw(kdj);
        RsiPainter rsi = new RsiPainter(this);
        rsi.setStrokeWidth(lineWidth);
        rsi.setTextSize(textSize);
        addChildDraw(rsi);
        KdPainter kd = new KdPainter(this);
        kd.setStrokeWidth(lineWidth);
        kd.setTextSize(textSize);
        addChildDraw(kd);
        CciPainter cci = new CciPainter(this);
        cci.setStrokeWidth(lineWidth);
        cci.setTextSize(textSize);
        addChildDraw(cci);
    }

    /** Shows the child panel of the status, or hides the panel for NONE. */
    public void setChildDrawStatus(ChildKlineViewStatus status) {
        if (status == ChildKlineViewStatus.NONE) {
            reset();
        } else {
            setChildDraw(status.getStatus());
        }
    }

    /** Draws the main panel as a close-price line (the tick chart) instead of candles. */
    public void setMainDrawLine(boolean isLine) {
        mainChartDraw.setLineMode(isLine);
        invalidate();
    }

    public void setCandleWidth(float candleWidth) {
        mainChartDraw.setCandleWidth(candleWidth);
    }

    /** Scrolls so the newest item sits at the right edge. */
    public void scrollToLatest() {
        scrollTo(0, 0);
    }
}
