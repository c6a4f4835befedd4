/*
 * Abstract data binding base that stores eleven views of a chart layout in public final fields:
 * the share icon, the no-data, content, chart and time-select layouts, the line chart, the
 * all-products, start and end time texts, and the top-five layout and list. It adds no behaviour
 * of its own; PredictChartBindingImpl finds the views and passes them through the single
 * constructor.
 */
package trade.markets.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belrovio.customview.charting.charts.LineChart;

/**
 * Binding base for PredictChartBindingImpl
 */
public abstract class PredictChartBinding extends ViewDataBinding {

    /**
     * Five parameters share the LinearLayout type, so a reordering here that
     * PredictChartBindingImpl does not follow still compiles and casts but binds the wrong views.
     */
    public PredictChartBinding(Object bindingComponent, View root, int localFieldCount,
        ImageView shareView, LinearLayout noDataLayout, LinearLayout contentLayout, 
        LinearLayout klineChartLayout, LineChart lineChart, TextView allProductsView, TextView endTimeView,
        LinearLayout timeSelectLayout, TextView startTimeView, LinearLayout topFiveLayout, 
        RecyclerView topFiveList) {
        super(bindingComponent, root, localFieldCount);
        this.shareView = shareView;
        this.noDataLayout = noDataLayout;
        this.contentLayout = contentLayout;
        this.klineChartLayout = klineChartLayout;
        this.lineChart = lineChart;
        this.allProductsView = allProductsView;
        this.endTimeView = endTimeView;
        this.timeSelectLayout = timeSelectLayout;
        this.startTimeView = startTimeView;
        this.topFiveLayout = topFiveLayout;
        this.topFiveList = topFiveList;
    }
    
    final public ImageView shareView;
    final public LinearLayout noDataLayout;
    final public LinearLayout contentLayout;
    final public LinearLayout klineChartLayout;
    final public LineChart lineChart;
    final public TextView allProductsView;
    final public TextView endTimeView;
    final public LinearLayout timeSelectLayout;
    final public TextView startTimeView;
    final public LinearLayout topFiveLayout;
    final public RecyclerView topFiveList;
}
