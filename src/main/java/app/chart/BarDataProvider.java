/*
 * Adds access to bar data on top of the shared chart data contract.
 */
package app.chart;

public interface BarDataProvider extends ChartDataProvider {
    app.chart.data.BarData getBarData();
}
