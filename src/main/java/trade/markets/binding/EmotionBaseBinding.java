/*
 * Declares the views of the sentiment-analysis screen that EmotionBinding fills in, plus the
 * fragment whose tip dialogs some of those views open. The concrete subclass finds every view and
 * passes them here in one positional constructor call. It also implements setEmotionFragment to
 * store the fragment and schedule a rebind. The views are final and never change after
 * construction; the fragment reference is the only mutable state and is read later, at tap time.
 */
package trade.markets.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.belrovio.customview.charting.charts.LineChart;

import trade.markets.markets.fragment.AnalysisEmotionFragment;
import trade.markets.markets.weight.AnalysisCustomDashboardView;

public abstract class EmotionBaseBinding extends ViewDataBinding {
    /**
     * Null until setEmotionFragment runs. EmotionBinding's onClick reads it at the moment of a tap
     * and does nothing while it is null, so assigning it after the views are bound still takes
     * effect.
     */
    public AnalysisEmotionFragment mEmotionFragment;
    public final ImageView cantLookImage;
    public final TextView activeTraderText;
    public final ImageView confidenceImage;
    public final TextView confidenceLabel;
    public final ImageView emotionalImage;
    public final TextView emotionalLabel;
    public final AnalysisCustomDashboardView emotionalScoreDashView;
    public final TextView emotionalScoreLabel;
    public final TextView emotionalTimeText;
    public final LinearLayout historyLayout;
    public final LinearLayout accountCantLookLayout;
    public final LinearLayout confidenceLayout;
    public final LinearLayout contentLayout;
    public final LinearLayout emotionSignLayout;
    public final LinearLayout emotionalScoreLayout;
    public final NestedScrollView scrollView;
    public final TextView goBrowseText;
    public final LinearLayout noDataLayout;
    public final LinearLayout subjectLayout;
    public final LineChart sentimentHistoryChart;
    public final TextView sentimentSignalText;
    public final ImageView subjectImage;
    public final TextView subjectLabel;
    public final TextView subjectScoreText;
    public final TextView subjectScoreCenterText;
    public final TextView depositText;

    /**
     * Every argument is positional and many share a type, such as TextView, ImageView or
     * LinearLayout. A swapped pair in EmotionBinding's super call still compiles but wires a view
     * to the wrong field, so the order here and there must change together.
     */
    public EmotionBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView cantLookImage, TextView activeTraderText, ImageView confidenceImage,
        TextView confidenceLabel, ImageView emotionalImage, TextView emotionalLabel,
        AnalysisCustomDashboardView emotionalScoreDashView, TextView emotionalScoreLabel,
        TextView emotionalTimeText, LinearLayout historyLayout,
        LinearLayout accountCantLookLayout, LinearLayout confidenceLayout,
        LinearLayout contentLayout, LinearLayout emotionSignLayout,
        LinearLayout emotionalScoreLayout, NestedScrollView scrollView, TextView goBrowseText,
        LinearLayout noDataLayout, LinearLayout subjectLayout,
        LineChart sentimentHistoryChart, TextView sentimentSignalText, ImageView subjectImage,
        TextView subjectLabel, TextView subjectScoreText, TextView subjectScoreCenterText,
        TextView depositText) {
        // The local field count is the number of observable fields the binding tracks;
        // EmotionBinding passes 0 because it observes none.
        super(_bindingComponent, _root, _localFieldCount);
        this.cantLookImage = cantLookImage;
        this.activeTraderText = activeTraderText;
        this.confidenceImage = confidenceImage;
        this.confidenceLabel = confidenceLabel;
        this.emotionalImage = emotionalImage;
        this.emotionalLabel = emotionalLabel;
        this.emotionalScoreDashView = emotionalScoreDashView;
        this.emotionalScoreLabel = emotionalScoreLabel;
        this.emotionalTimeText = emotionalTimeText;
        this.historyLayout = historyLayout;
        this.accountCantLookLayout = accountCantLookLayout;
        this.confidenceLayout = confidenceLayout;
        this.contentLayout = contentLayout;
        this.emotionSignLayout = emotionSignLayout;
        this.emotionalScoreLayout = emotionalScoreLayout;
        this.scrollView = scrollView;
        this.goBrowseText = goBrowseText;
        this.noDataLayout = noDataLayout;
        this.subjectLayout = subjectLayout;
        this.sentimentHistoryChart = sentimentHistoryChart;
        this.sentimentSignalText = sentimentSignalText;
        this.subjectImage = subjectImage;
        this.subjectLabel = subjectLabel;
        this.subjectScoreText = subjectScoreText;
        this.subjectScoreCenterText = subjectScoreCenterText;
        this.depositText = depositText;
    }

    /**
     * Implemented by EmotionBinding, which stores the fragment, sets dirty bit 0x1 and requests a
     * rebind.
     */
    public abstract void setEmotionFragment(AnalysisEmotionFragment emotionFragment);
}
