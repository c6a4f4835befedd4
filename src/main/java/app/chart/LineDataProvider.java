/*
 * Adds access to line data, returned as a data wrapper, on top of the shared chart data contract.
 */
package app.chart;

import app.chart.data.ChartDataWrapper;

public interface LineDataProvider extends ChartDataProvider {
    ChartDataWrapper getLineData();
}
