/*
 * Adds access to scatter data on top of the shared chart data contract.
 */
package app.chart;

import app.chart.data.ScatterData;

public interface ScatterDataProvider extends ChartDataProvider {
    ScatterData getScatterData();
}
