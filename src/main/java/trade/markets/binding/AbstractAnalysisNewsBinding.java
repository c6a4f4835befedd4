/*
 * Holds final references to the views of the news-analysis screen, plus a slot for the fragment
 * that handles its clicks. The views are the charts, the recycler lists, the section layouts and
 * their labels. A concrete subclass looks the views up once, passes them all to the constructor in
 * a fixed order, and implements setFragment so that storing mFragment also schedules a rebind. The
 * constructor forwards the first three arguments to ViewDataBinding and copies the rest into
 * fields. It checks nothing, so @NonNull on a field is a promise made by the caller, not a test.
 */
package trade.markets.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract because the dirty-flag bookkeeping, the rebind pass and the setFragment body live in
 * the subclass; this class only types and keeps the views.
 */
public abstract class
    AbstractAnalysisNewsBinding extends ViewDataBinding {

    /**
     * The binding stores this chart and never configures it; chart data must be supplied by
     * whoever holds the binding.
     */
    @NonNull
    public final com.belrovio.customview.charting.charts.LineChart historyChart;
    @NonNull
    public final android.widget.TextView thirtyDaysLabel;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView hotNewsRecycler;
    @NonNull
    public final android.widget.LinearLayout hotTopicLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView hotTopicRecycler;
    @NonNull
    public final android.widget.LinearLayout accountCantLookLayout;
    @NonNull
    public final android.widget.LinearLayout contentLayout;
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;
    @NonNull
    public final android.widget.TextView goBrowseLabel;
    @NonNull
    public final android.widget.LinearLayout noDataLayout;
    @NonNull
    public final android.widget.TextView sourceCount;
    @NonNull
    public final android.widget.TextView mentionsLabel;
    @NonNull
    public final android.widget.TextView mentionsSourceLabel;
    @NonNull
    public final android.widget.TextView mentionNetCount;
    @NonNull
    public final android.widget.TextView mentionSocialCount;
    @NonNull
    public final android.widget.LinearLayout newsChoiceLayout;
    @NonNull
    public final android.widget.TextView analysisDetailLabel;
    @NonNull
    public final android.widget.ImageView newsEmotionIcon;
    @NonNull
    public final android.widget.TextView newsEmotionLabel;
    @NonNull
    public final android.widget.LinearLayout newsEmotionLayout;
    @NonNull
    public final android.widget.LinearLayout newsHotLayout;
    @NonNull
    public final android.widget.TextView newsEmotionPercent;
    @NonNull
    public final android.widget.TextView lookMoreLabel;
    @NonNull
    public final android.widget.TextView newsMediaPercent;
    @NonNull
    public final android.widget.LinearLayout newsMentionHistoryLayout;
    @NonNull
    public final android.widget.LinearLayout newsSourceLayout;
    @NonNull
    public final android.widget.ImageView sourceIcon;
    @NonNull
    public final com.belrovio.customview.charting.charts.PieChart sourcePieChart;
    @NonNull
    public final android.widget.TextView depositLabel;
    /**
     * Not final: it is written by setFragment in the subclass and may be null, in which case
     * AnalysisNewsBinding's click handling does nothing.
     */
    public trade.markets.markets.fragment.AnalysisNewsFragment mFragment;

    /**
     * Parameter order must match the argument order in the subclass constructor. Many arguments
     * share the type TextView or LinearLayout, so a swapped pair still compiles and puts the wrong
     * view in a field.
     */
    public AbstractAnalysisNewsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.belrovio.customview.charting.charts.LineChart historyChart
        , android.widget.TextView thirtyDaysLabel
        , androidx.recyclerview.widget.RecyclerView hotNewsRecycler
        , android.widget.LinearLayout hotTopicLayout
        , androidx.recyclerview.widget.RecyclerView hotTopicRecycler
        , android.widget.LinearLayout accountCantLookLayout
        , android.widget.LinearLayout contentLayout
        , androidx.core.widget.NestedScrollView scrollView
        , android.widget.TextView goBrowseLabel
        , android.widget.LinearLayout noDataLayout
        , android.widget.TextView sourceCount
        , android.widget.TextView mentionsLabel
        , android.widget.TextView mentionsSourceLabel
        , android.widget.TextView mentionNetCount
        , android.widget.TextView mentionSocialCount
        , android.widget.LinearLayout newsChoiceLayout
        , android.widget.TextView analysisDetailLabel
        , android.widget.ImageView newsEmotionIcon
        , android.widget.TextView newsEmotionLabel
        , android.widget.LinearLayout newsEmotionLayout
        , android.widget.TextView newsEmotionPercent
        , android.widget.LinearLayout newsHotLayout
        , android.widget.TextView lookMoreLabel
        , android.widget.TextView newsMediaPercent
        , android.widget.LinearLayout newsMentionHistoryLayout
        , android.widget.LinearLayout newsSourceLayout
        , android.widget.ImageView sourceIcon
        , com.belrovio.customview.charting.charts.PieChart sourcePieChart
        , android.widget.TextView depositLabel
        ) {
        // ViewDataBinding must be built first; _localFieldCount is the number of observable fields
        // the subclass tracks, and AnalysisNewsBinding passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        // Assignments go by name, so field order and parameter order need not agree;
        // newsEmotionPercent, for example, is declared after newsHotLayout but comes before it
        // among the parameters.
        this.historyChart = historyChart;
        this.thirtyDaysLabel = thirtyDaysLabel;
        this.hotNewsRecycler = hotNewsRecycler;
        this.hotTopicLayout = hotTopicLayout;
        this.hotTopicRecycler = hotTopicRecycler;
        this.accountCantLookLayout = accountCantLookLayout;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.goBrowseLabel = goBrowseLabel;
        this.noDataLayout = noDataLayout;
        this.sourceCount = sourceCount;
        this.mentionsLabel = mentionsLabel;
        this.mentionsSourceLabel = mentionsSourceLabel;
        this.mentionNetCount = mentionNetCount;
        this.mentionSocialCount = mentionSocialCount;
        this.newsChoiceLayout = newsChoiceLayout;
        this.analysisDetailLabel = analysisDetailLabel;
        this.newsEmotionIcon = newsEmotionIcon;
        this.newsEmotionLabel = newsEmotionLabel;
        this.newsEmotionLayout = newsEmotionLayout;
        this.newsHotLayout = newsHotLayout;
        this.newsEmotionPercent = newsEmotionPercent;
        this.lookMoreLabel = lookMoreLabel;
        this.newsMediaPercent = newsMediaPercent;
        this.newsMentionHistoryLayout = newsMentionHistoryLayout;
        this.newsSourceLayout = newsSourceLayout;
        this.sourceIcon = sourceIcon;
        this.sourcePieChart = sourcePieChart;
        this.depositLabel = depositLabel;
    }

    /**
     * Implementations must store the fragment and mark the binding dirty; null is allowed and
     * makes later section-title taps no-ops in AnalysisNewsBinding.
     */
    public abstract void setFragment(@Nullable trade.markets.markets.fragment.AnalysisNewsFragment Fragment);
}
