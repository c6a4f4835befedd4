/*
 * Gives chart components the chart's data, the axis transformer for a chosen Y-axis side, and the
 * lowest and highest visible X values.
 */
package app.chart;

import app.chart.data.ChartData;
import app.chart.util.AxisTransformer;

import com.belrovio.customview.charting.components.YAxis;

public interface ChartDataProvider extends ChartProvider {
    AxisTransformer getAxis(YAxis.AxisDependency axisDependency);

    ChartData getData();

    float getHighestVisibleX();

    float getLowestVisibleX();
}
