/*
 * Declares the view fields of a community-publish layout, plus a mutable activity reference. The
 * views include a KLineChartView, a LineChart, an order LinearLayout and several TextViews for
 * symbol, lots, profit and a tag. Views are fixed in the constructor, while the activity arrives
 * later through the abstract setActivity, which a subclass implements to store it and schedule a
 * rebind.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.belrovio.customview.charting.charts.LineChart;
import com.belrovio.customview.klineview.view.KLineChartView;
import com.lihang.ShadowLayout;

import trade.markets.community.activity.CommunityPublishActivity;

public abstract class AbstractCommunityPublishBinding extends ViewDataBinding {

    public final ImageView icon;
    public final LinearLayout orderLayout;
    public final KLineChartView klineView;
    public final LineChart lineChart;
    public final TextView titleView;
    public final ShadowLayout shadowLayout;
    public final TextView nameText;
    public final TextView lotsText;
    public final TextView profitText;
    public final TextView chgText;
    public final TextView tagText;

    /**
     * Not final and null until a subclass assigns it in setActivity; a subclass reads it when a
     * bound view is clicked.
     */
    public CommunityPublishActivity activity;

    /**
     * Parameter names differ from field names: mDynamicOrderLay fills orderLayout, sl fills
     * shadowLayout, symbolName fills nameText, content fills chgText and markerTag fills tagText.
     */
    public AbstractCommunityPublishBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView icon
            , LinearLayout mDynamicOrderLay
            , KLineChartView mKlineView
            , LineChart mLineChart
            , TextView title
            , ShadowLayout sl
            , TextView symbolName
            , TextView symbolLots
            , TextView symbolProfit
            , TextView content
            , TextView markerTag
    ) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.orderLayout = mDynamicOrderLay;
        this.klineView = mKlineView;
        this.lineChart = mLineChart;
        this.titleView = title;
        this.shadowLayout = sl;
        this.nameText = symbolName;
        this.lotsText = symbolLots;
        this.profitText = symbolProfit;
        this.chgText = content;
        this.tagText = markerTag;
    }

    public abstract void setActivity(CommunityPublishActivity activity);

}
