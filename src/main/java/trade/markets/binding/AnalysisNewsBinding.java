/*
 * Binds the news-analysis layout: it finds the views, gives every static label a localized string
 * and wires five section titles to the fragment. Construction maps the view tree into a 40-slot
 * array, hands most slots to the base class, clears the tags of the tagged views and calls
 * invalidateAll, which sets flag 0x2 and requests a rebind. The next executeBindings pass takes
 * and clears the flags; on 0x2 it sets texts through TextLocalizer and attaches the listeners.
 * setFragment only stores mFragment and sets 0x1, which alone changes no view. onClick reads
 * mFragment at tap time and forwards the tapped section's index.
 */
package trade.markets.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import variables.BR;
import callback.BindingClickListener;
import app.text.TextLocalizer;
import trade.markets.markets.R;

/**
 * Implements ClickHandler so that this object can be passed as the handler to the
 * BindingClickListener instances built in the constructor; onClick receives their indices.
 */
public class AnalysisNewsBinding extends AbstractAnalysisNewsBinding implements BindingClickListener.ClickHandler {

    /**
     * Maps view ids to slot indices for views found by id: slots 17 to 39 come from here, while
     * slots 0 to 16 are views carrying binding tags. Every index must stay below the array size 40
     * passed to mapBindings.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.mContentView, 17);
        VIEW_IDS.put(R.id.newsEmotionLay, 18);
        VIEW_IDS.put(R.id.newsEmotionLab, 19);
        VIEW_IDS.put(R.id.newsEmotionPercent, 20);
        VIEW_IDS.put(R.id.newsEmotionImg, 21);
        VIEW_IDS.put(R.id.newsHotLay, 22);
        VIEW_IDS.put(R.id.mSourceLabel, 23);
        VIEW_IDS.put(R.id.sourceImg, 24);
        VIEW_IDS.put(R.id.mSourceCount, 25);
        VIEW_IDS.put(R.id.newsSourceLay, 26);
        VIEW_IDS.put(R.id.newsMediaPercent, 27);
        VIEW_IDS.put(R.id.mentionNetCount, 28);
        VIEW_IDS.put(R.id.mentionSocialCount, 29);
        VIEW_IDS.put(R.id.sourcePieChart, 30);
        VIEW_IDS.put(R.id.hotTopicLay, 31);
        VIEW_IDS.put(R.id.hotTopicRv, 32);
        VIEW_IDS.put(R.id.newsMentionHistoryLay, 33);
        VIEW_IDS.put(R.id.historyChart, 34);
        VIEW_IDS.put(R.id.newsChoiceLay, 35);
        VIEW_IDS.put(R.id.newsLookMore, 36);
        VIEW_IDS.put(R.id.hotNewsRv, 37);
        VIEW_IDS.put(R.id.mAccountCantLookLay, 38);
        VIEW_IDS.put(R.id.mNoDataLay, 39);
    }
    // views
    @NonNull
    public final android.widget.TextView activeTraderLabel;
    /**
     * Slot 3 is this title, which carries a click listener; the base class's mentionsLabel is a
     * separate view in slot 4 that only gets text.
     */
    @NonNull
    public final android.widget.TextView overallMentionsLabel2;
    @NonNull
    public final android.widget.TextView trendAnalyticsLabel;
    @NonNull
    public final android.widget.TextView mentionsHistoryLabel;
    @NonNull
    public final android.widget.TextView newsMediaLabel;
    @NonNull
    public final android.widget.TextView mentionsSourcesLabel;
    @NonNull
    public final android.widget.TextView newsFeaturedLabel;
    @NonNull
    public final android.widget.TextView socialLabel;
    @NonNull
    public final android.widget.TextView webLabel;
    @NonNull
    public final android.widget.TextView noDataLabel;
    @NonNull
    public final android.widget.TextView mostDiscussedTopicsLabel;
    // listeners
    public final android.view.View.OnClickListener overallMentionsClick;
    /**
     * Listeners are created once in the constructor and reused, so every rebind attaches the same
     * objects instead of new ones.
     */
    public final android.view.View.OnClickListener mentionsHistoryClick;
    public final android.view.View.OnClickListener trendAnalyticsClick;
    public final android.view.View.OnClickListener discussedTopicsClick;
    public final android.view.View.OnClickListener mentionsSourcesClick;

    /**
     * mapBindings walks root and fills a 40-entry array, which the other constructor unpacks; the
     * null argument means no included-layout table is used.
     */
    public AnalysisNewsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 40, null, VIEW_IDS));
    }
    /**
     * Each slot is cast to its view type without a check, so a view of another class throws
     * ClassCastException here.
     */
    public AnalysisNewsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the observable-field count; none are registered, matching onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
            , (com.belrovio.customview.charting.charts.LineChart) bindings[34]
            , (android.widget.TextView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[37]
            , (android.widget.LinearLayout) bindings[31]
            , (androidx.recyclerview.widget.RecyclerView) bindings[32]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TextView) bindings[19]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[27]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.ImageView) bindings[24]
            , (com.belrovio.customview.charting.charts.PieChart) bindings[30]
            , (android.widget.TextView) bindings[14]
            );
        this.activeTraderLabel = (android.widget.TextView) bindings[13];
        // Clearing the tag removes the binding marker that mapBindings read. All seventeen tagged
        // slots, 0 through 16, are cleared here and below.
        this.activeTraderLabel.setTag(null);
        this.overallMentionsLabel2 = (android.widget.TextView) bindings[3];
        this.overallMentionsLabel2.setTag(null);
        this.trendAnalyticsLabel = (android.widget.TextView) bindings[1];
        this.trendAnalyticsLabel.setTag(null);
        this.mentionsHistoryLabel = (android.widget.TextView) bindings[10];
        this.mentionsHistoryLabel.setTag(null);
        this.newsMediaLabel = (android.widget.TextView) bindings[6];
        this.newsMediaLabel.setTag(null);
        this.mentionsSourcesLabel = (android.widget.TextView) bindings[5];
        this.mentionsSourcesLabel.setTag(null);
        this.newsFeaturedLabel = (android.widget.TextView) bindings[12];
        this.newsFeaturedLabel.setTag(null);
        this.socialLabel = (android.widget.TextView) bindings[8];
        this.socialLabel.setTag(null);
        this.webLabel = (android.widget.TextView) bindings[7];
        this.webLabel.setTag(null);
        this.noDataLabel = (android.widget.TextView) bindings[15];
        this.noDataLabel.setTag(null);
        this.mostDiscussedTopicsLabel = (android.widget.TextView) bindings[9];
        this.mostDiscussedTopicsLabel.setTag(null);
        // Base-class views are cleared through their fields, which exist only once super() has
        // returned.
        this.thirtyDaysLabel.setTag(null);
        this.scrollView.setTag(null);
        this.goBrowseLabel.setTag(null);
        this.mentionsLabel.setTag(null);
        this.analysisDetailLabel.setTag(null);
        this.depositLabel.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        overallMentionsClick = new BindingClickListener(this, 2);
        // The indices link listeners to onClick cases: 1 trend analytics, 2 overall mentions, 3
        // mentions sources, 4 most-discussed topics, 5 mentions history. Each case calls
        // onSectionTitleClick with that same number.
        mentionsHistoryClick = new BindingClickListener(this, 5);
        trendAnalyticsClick = new BindingClickListener(this, 1);
        discussedTopicsClick = new BindingClickListener(this, 4);
        mentionsSourcesClick = new BindingClickListener(this, 3);
        // Last step: sets flag 0x2, so the first executeBindings pass writes every label and
        // attaches every listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so a pending 0x1 bit is dropped; nothing is lost,
                // because executeBindings acts only on 0x2.
                mDirtyFlags = 0x2L;
        }
        // Schedules a later executeBindings pass instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including 0x1 alone, even though that bit by itself leads to no
            // view update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setFragment(@Nullable trade.markets.markets.fragment.AnalysisNewsFragment Fragment) {
        // Stored before the flag is raised, so a pass triggered by this call, or any later tap,
        // sees the new fragment.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the fragment variable, then requests a rebind; if only 0x1 is set,
        // that pass updates no view.
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }
    @Override
    public final void onClick(int index, android.view.View callbackArg_0) {
        // Indices outside 1 to 5 match no case and do nothing.
        switch(index) {
            // Worked case: trendAnalyticsLabel's listener was built with index 1, so its tap lands
            // here and calls onSectionTitleClick(1); with mFragment null the tap is ignored.
            case 1: {
                // localize variables for thread safety
                // fragment
                trade.markets.markets.fragment.AnalysisNewsFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                // Because mFragment was read once into a local, a concurrent setFragment(null)
                // between this check and the call cannot cause a NullPointerException.
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.onSectionTitleClick(1);
                }
                break;
            }
            // Index 2 comes from overallMentionsLabel2's listener.
            case 2: {
                // localize variables for thread safety
                // fragment
                trade.markets.markets.fragment.AnalysisNewsFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.onSectionTitleClick(2);
                }
                break;
            }
            // Index 3 comes from mentionsSourcesLabel's listener.
            case 3: {
                // localize variables for thread safety
                // fragment
                trade.markets.markets.fragment.AnalysisNewsFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.onSectionTitleClick(3);
                }
                break;
            }
            // Index 4 comes from mostDiscussedTopicsLabel's listener.
            case 4: {
                // localize variables for thread safety
                // fragment
                trade.markets.markets.fragment.AnalysisNewsFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.onSectionTitleClick(4);
                }
                break;
            }
            // Index 5 comes from mentionsHistoryLabel's listener.
            case 5: {
                // localize variables for thread safety
                // fragment
                trade.markets.markets.fragment.AnalysisNewsFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.onSectionTitleClick(5);
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        // Flags are taken and cleared inside the lock, and views are touched outside it. A
        // setFragment or invalidateAll during the pass sets bits again for the next pass instead
        // of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the full-refresh bit drives work. All texts here use constant keys, so they are
        // written once per invalidateAll, not on each fragment change.
        if ((dirtyFlags & 0x2L) != 0) {

            TextLocalizer.setTextLocalized(this.activeTraderLabel, "active_trader");
            TextLocalizer.setTextLocalized(this.overallMentionsLabel2, "overall_mentions");
            // Listeners are attached during this pass, so until it first runs the section titles
            // ignore taps.
            this.overallMentionsLabel2.setOnClickListener(overallMentionsClick);
            TextLocalizer.setTextLocalized(this.trendAnalyticsLabel, "trend_analytics");
            this.trendAnalyticsLabel.setOnClickListener(trendAnalyticsClick);
            TextLocalizer.setTextLocalized(this.mentionsHistoryLabel, "mentions_history");
            this.mentionsHistoryLabel.setOnClickListener(mentionsHistoryClick);
            TextLocalizer.setTextLocalized(this.newsMediaLabel, "news_media");
            TextLocalizer.setTextLocalized(this.mentionsSourcesLabel, "mentions_sources");
            this.mentionsSourcesLabel.setOnClickListener(mentionsSourcesClick);
            TextLocalizer.setTextLocalized(this.newsFeaturedLabel, "news_featured");
            TextLocalizer.setTextLocalized(this.socialLabel, "social");
            TextLocalizer.setTextLocalized(this.webLabel, "web");
            TextLocalizer.setTextLocalized(this.noDataLabel, "no_data");
            TextLocalizer.setTextLocalized(this.mostDiscussedTopicsLabel, "most_discussed_topics");
            this.mostDiscussedTopicsLabel.setOnClickListener(discussedTopicsClick);
            // These last five labels are base-class fields; they get texts but no listeners.
            TextLocalizer.setTextLocalized(this.thirtyDaysLabel, "thirty_days");
            TextLocalizer.setTextLocalized(this.goBrowseLabel, "go_browse");
            TextLocalizer.setTextLocalized(this.mentionsLabel, "mentions");
            TextLocalizer.setTextLocalized(this.analysisDetailLabel, "analysis_detail");
            TextLocalizer.setTextLocalized(this.depositLabel, "deposit_immediately");
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the fragment variable is accepted; a value of another type fails the cast with
        // ClassCastException, and null passes through to setFragment.
        if (BR.fragment == variableId) {
            setFragment((trade.markets.markets.fragment.AnalysisNewsFragment) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered, so there is never a change to report.
        return false;
    }
}
