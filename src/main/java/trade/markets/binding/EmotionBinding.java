/*
 * Binds the sentiment-analysis screen. The constructor maps the inflated views into a 34-slot
 * array, passes most to the base class, keeps eight extra text views and creates five click
 * listeners numbered 1 to 5. On a full rebind (bit 0x2), executeBindings fills every label with a
 * localized string and attaches the listeners to five of them. A tap returns through onClick with
 * the listener's number, which is forwarded to the stored fragment as the tip dialog to open. The
 * fragment, set through setVariable or setEmotionFragment, is read only at tap time and never
 * during binding.
 */
package trade.markets.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.text.TextLocalizer;
import callback.BindingClickListener;
import trade.markets.markets.R;
import variables.BR;

public class EmotionBinding extends EmotionBaseBinding implements BindingClickListener.ClickHandler {

    /**
     * Slots 13 to 33 come from this table. Slots 0 to 12 are found through the layout's binding
     * tags, and those are exactly the views whose tags the constructor clears.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static  {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mContentView, 13);
        sViewsWithIds.put(R.id.mEmotionSignLay, 14);
        sViewsWithIds.put(R.id.emotionalLab, 15);
        sViewsWithIds.put(R.id.emotionalTime, 16);
        sViewsWithIds.put(R.id.emotionalImg, 17);
        sViewsWithIds.put(R.id.mEmotionalScoreLay, 18);
        sViewsWithIds.put(R.id.emotionalScoreLab, 19);
        sViewsWithIds.put(R.id.emotionalScoreDashView, 20);
        sViewsWithIds.put(R.id.mConfidenceLay, 21);
        sViewsWithIds.put(R.id.confidenceLabel, 22);
        sViewsWithIds.put(R.id.confidenceIdImg, 23);
        sViewsWithIds.put(R.id.mSubjectLay, 24);
        sViewsWithIds.put(R.id.subjectLabel, 25);
        sViewsWithIds.put(R.id.subjectScore, 26);
        sViewsWithIds.put(R.id.subjectImg, 27);
        sViewsWithIds.put(R.id.subjectScoreCenter, 28);
        sViewsWithIds.put(R.id.historyLay, 29);
        sViewsWithIds.put(R.id.sentimentHistoryChart, 30);
        sViewsWithIds.put(R.id.mAccountCantLookLay, 31);
        sViewsWithIds.put(R.id.cantLookImg, 32);
        sViewsWithIds.put(R.id.mNoDataLay, 33);
    }
    /**
     * All bits are set here, but the constructor's invalidateAll replaces them with 0x2, so the
     * first executeBindings does the full label pass.
     */
    public long mDirtyFlags = -1L;
    /**
     * These keep views that have no base-class field. The number in a name does not match the
     * slot: mboundView10 reads slot 11 and mboundView11 reads slot 2.
     */
    public final android.widget.TextView mboundView10;
    public final android.widget.TextView mboundView11;
    public final android.widget.TextView mboundView3;
    public final android.widget.TextView mboundView4;
    public final android.widget.TextView mboundView5;
    public final android.widget.TextView mboundView6;
    public final android.widget.TextView mboundView7;
    public final android.widget.TextView mboundView8;
    /**
     * Each listener is built with a fixed number that onClick receives as sourceId: mCallback3 is
     * 1, mCallback1 is 2, mCallback7 is 3, mCallback5 is 4 and mCallback9 is 5.
     */
    public final android.view.View.OnClickListener mCallback7;
    public final android.view.View.OnClickListener mCallback3;
    public final android.view.View.OnClickListener mCallback9;
    public final android.view.View.OnClickListener mCallback5;
    public final android.view.View.OnClickListener mCallback1;

    public EmotionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 34 is the slot count: index 0 is the root scroll view and the highest mapped index is
        // 33.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, null, sViewsWithIds));
    }
    public EmotionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[32]
            , (android.widget.TextView) bindings[9]
            , (ImageView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (ImageView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (trade.markets.markets.weight.AnalysisCustomDashboardView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[16]
            , (LinearLayout) bindings[29]
            , (LinearLayout) bindings[31]
            , (LinearLayout) bindings[21]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[18]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.TextView) bindings[12]
            , (LinearLayout) bindings[33]
            , (LinearLayout) bindings[24]
            , (com.belrovio.customview.charting.charts.LineChart) bindings[30]
            , (android.widget.TextView) bindings[1]
            , (ImageView) bindings[27]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[10]
            );
        // Clearing the tags that mapBindings read frees each view's tag for other use. All
        // thirteen tag-found views, slots 0 to 12, are cleared in this run.
        this.activeTraderText.setTag(null);
        this.scrollView.setTag(null);
        this.goBrowseText.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[11];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[2];
        this.mboundView11.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.sentimentSignalText.setTag(null);
        this.depositText.setTag(null);
        setRootTag(root);
        mCallback7 = new BindingClickListener(this, 3);
        mCallback3 = new BindingClickListener(this, 1);
        mCallback9 = new BindingClickListener(this, 5);
        mCallback5 = new BindingClickListener(this, 4);
        mCallback1 = new BindingClickListener(this, 2);
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, so a pending 0x1 from setEmotionFragment is dropped. Nothing is
     * lost, because executeBindings never tests 0x1.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only the emotionFragment variable; any other id returns false. A value of another
     * type fails the cast with ClassCastException, while null passes and clears the fragment.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.emotionFragment == variableId) {
            setEmotionFragment((trade.markets.markets.fragment.AnalysisEmotionFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The field is written before bit 0x1 is set. Since executeBindings acts only on 0x2, the
     * rebind requested here updates no views, and the new fragment matters only when the next tap
     * reads it.
     */
    @Override
    public void setEmotionFragment(trade.markets.markets.fragment.AnalysisEmotionFragment EmotionFragment) {
        this.mEmotionFragment = EmotionFragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.emotionFragment);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Snapshots and clears the flags under the lock. A flag set by another thread during the
        // pass then stays set for a later pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs only on a full rebind. After the constructor, the flags are 0x2, so every label and
        // listener is applied. After a lone setEmotionFragment, the flags are 0x1, 0x1 & 0x2 is 0,
        // and nothing here runs.
        if ((dirtyFlags & 0x2L) != 0) {
                TextLocalizer.setTextLocalized(this.activeTraderText, "active_trader");
                TextLocalizer.setTextLocalized(this.goBrowseText, "go_browse");
                TextLocalizer.setTextLocalized(this.mboundView10, "no_data");
                TextLocalizer.setTextLocalized(this.mboundView11, "sentiment_score");
            // Listeners go only on labels that open a tip dialog. The number each one passes is 2
            // here, 3 for mboundView3, 4 for mboundView4, 5 for mboundView5 and 1 for
            // sentimentSignalText.
            this.mboundView11.setOnClickListener(mCallback1);
                TextLocalizer.setTextLocalized(this.mboundView3, "confidence_index");
            this.mboundView3.setOnClickListener(mCallback7);
                TextLocalizer.setTextLocalized(this.mboundView4, "subjectivity_str");
            this.mboundView4.setOnClickListener(mCallback5);
                TextLocalizer.setTextLocalized(this.mboundView5, "sentiment_history");
            this.mboundView5.setOnClickListener(mCallback9);
                TextLocalizer.setTextLocalized(this.mboundView6, "negative");
                TextLocalizer.setTextLocalized(this.mboundView7, "neutral");
                TextLocalizer.setTextLocalized(this.mboundView8, "positive");
                TextLocalizer.setTextLocalized(this.sentimentSignalText, "sentiment_signal");
            this.sentimentSignalText.setOnClickListener(mCallback3);
                TextLocalizer.setTextLocalized(this.depositText, "deposit_immediately");
        }
    }

    // The source id of the clicked listener is passed on as the tip dialog type
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // For example, tapping mboundView3 fires mCallback7, which was built with 3, so case 3
        // calls showTipDialog(3). The fragment is copied to a local before the null test so the
        // call uses the value just tested. With no fragment set, or a sourceId outside 1 to 5, a
        // tap does nothing.
        boolean viewModelNotNull0 = false;
        switch(sourceId) {
            case 1: {
                trade.markets.markets.fragment.AnalysisEmotionFragment emotionFragment = mEmotionFragment;
                viewModelNotNull0 = emotionFragment != null;
                if (viewModelNotNull0) {
                emotionFragment.showTipDialog(1);
                }
                break;
            }
            case 2: {
                trade.markets.markets.fragment.AnalysisEmotionFragment emotionFragment = mEmotionFragment;
                viewModelNotNull0 = emotionFragment != null;
                if (viewModelNotNull0) {
                emotionFragment.showTipDialog(2);
                }
                break;
            }
            case 3: {
                trade.markets.markets.fragment.AnalysisEmotionFragment emotionFragment = mEmotionFragment;
                viewModelNotNull0 = emotionFragment != null;
                if (viewModelNotNull0) {
                emotionFragment.showTipDialog(3);
                }
                break;
            }
            case 4: {
                trade.markets.markets.fragment.AnalysisEmotionFragment emotionFragment = mEmotionFragment;
                viewModelNotNull0 = emotionFragment != null;
                if (viewModelNotNull0) {
                emotionFragment.showTipDialog(4);
                }
                break;
            }
            case 5: {
                trade.markets.markets.fragment.AnalysisEmotionFragment emotionFragment = mEmotionFragment;
                viewModelNotNull0 = emotionFragment != null;
                if (viewModelNotNull0) {
                emotionFragment.showTipDialog(5);
                }
                break;
            }
        }
    }
}
