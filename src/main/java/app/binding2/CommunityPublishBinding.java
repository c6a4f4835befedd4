/*
 * Binds a community-publish screen and routes clicks on its back icon and publish text to a
 * CommunityPublishActivity; it also localizes the title and publish labels. Two
 * BindingClickListener instances are created with source ids 1 and 2 and this class as handler.
 * They are attached in executeBindings when dirty bit 0x2 is set, which invalidateAll does.
 * onClick reads the activity field at click time, so clicks do nothing until setActivity or
 * setVariable supplies an activity.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.belrovio.customview.charting.charts.LineChart;
import com.belrovio.customview.klineview.view.KLineChartView;
import com.lihang.ShadowLayout;

import callback.BindingClickListener;
import app.text.TextLocalizer;
import variables.BR;
import trade.markets.community.R;
import trade.markets.community.activity.CommunityPublishActivity;

public class CommunityPublishBinding extends AbstractCommunityPublishBinding implements BindingClickListener.ClickHandler {

    /**
     * Ids map to slots 4 to 14; slots 0 to 3 are tagged views, namely the root LinearLayout, back
     * icon, title and publish text, so the constructor clears their tags.
     */
    public static final SparseIntArray viewIdIndex = new SparseIntArray();

    /**
     * Bit 0x2 drives the label and listener setup in executeBindings, while setActivity sets bit
     * 0x1; the starting -1 is replaced by 0x2 when invalidateAll runs.
     */
    public long dirtyFlags = -1L;


    public final LinearLayout orderLayout2;
    public final ImageView backIcon;
    public final TextView postTitleText;
    public final TextView publishText;

    // listeners
    public final View.OnClickListener mClickOnBackAndViewcbKt;
    public final View.OnClickListener mClickOnPublishAndViewcbKt;

    static {
        viewIdIndex.put(R.id.tvContent, 4);
        viewIdIndex.put(R.id.predictStatus, 5);
        viewIdIndex.put(R.id.mKlineView, 6);
        viewIdIndex.put(R.id.mDynamicOrderLay, 7);
        viewIdIndex.put(R.id.mLineChart, 8);
        viewIdIndex.put(R.id.symbolName, 9);
        viewIdIndex.put(R.id.symbolLots, 10);
        viewIdIndex.put(R.id.symbolProfit, 11);
        viewIdIndex.put(R.id.mContentImg, 12);
        viewIdIndex.put(R.id.markerTagLay, 13);
        viewIdIndex.put(R.id.markerTag, 14);
    }

    public CommunityPublishBinding(DataBindingComponent bindingComponent, View root) {
        // Allocates 15 slots, one past the highest index in viewIdIndex.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, viewIdIndex));
    }


    public CommunityPublishBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass parameter order, which differs from slot order; for
        // example slot 12 becomes icon and slot 4 becomes tagText.
        super(bindingComponent, root, 0
                , (ImageView) bindings[12]
                , (LinearLayout) bindings[7]
                , (KLineChartView) bindings[6]
                , (LineChart) bindings[8]

                , (TextView) bindings[14]

                , (ShadowLayout) bindings[13], (TextView) bindings[5]
                , (TextView) bindings[10], (TextView) bindings[9]
                , (TextView) bindings[11], (TextView) bindings[4]
        );

        this.orderLayout2 = (LinearLayout) bindings[0];
        this.orderLayout2.setTag(null);
        this.backIcon = (ImageView) bindings[1];
        this.backIcon.setTag(null);
        this.postTitleText = (TextView) bindings[2];
        this.postTitleText.setTag(null);
        this.publishText = (TextView) bindings[3];
        this.publishText.setTag(null);
        setRootTag(root);
        // listeners
        this.mClickOnBackAndViewcbKt = new BindingClickListener(this, 1);
        this.mClickOnPublishAndViewcbKt = new BindingClickListener(this, 2);
        invalidateAll();
    }


    @Override
    public void setActivity(CommunityPublishActivity activity) {
        // Stores the activity outside the lock, then marks bit 0x1, notifies observers of
        // BR.activity and requests a rebind.
        this.activity = activity;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Runs on the first pass after invalidateAll; listeners and labels are set together
        // because both depend only on this bit.
        if ((dirtyFlags & 0x2L) != 0) {
            this.backIcon.setOnClickListener(this.mClickOnBackAndViewcbKt);
            TextLocalizer.setTextLocalized(this.postTitleText, "post_title");
            TextLocalizer.setTextLocalized(this.publishText, "publish");
            this.publishText.setOnClickListener(this.mClickOnPublishAndViewcbKt);
        }
    }

    // sourceId 1 is the back icon, 2 is the publish text
    @Override
    public final void onClick(int sourceId, View callbackArg) {
        // Reads the field once, so both branches test the same reference; with no activity set a
        // click does nothing, and any sourceId other than 1 or 2 is ignored.
        CommunityPublishActivity androidModuleCommunityTradingActivityCommunityPublishActivity = this.activity;
        if (sourceId == 1) {
            if ((androidModuleCommunityTradingActivityCommunityPublishActivity != null ? true : false)) {
                androidModuleCommunityTradingActivityCommunityPublishActivity.finish();
            }
        } else if (sourceId == 2) {
            if ((androidModuleCommunityTradingActivityCommunityPublishActivity != null ? true : false)) {
                androidModuleCommunityTradingActivityCommunityPublishActivity.uploadScreenshot();
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only BR.activity; the cast throws ClassCastException for another type, and any
        // other id returns false to tell the caller that this binding has no such variable.
        if (BR.activity == variableId) {
            setActivity((CommunityPublishActivity) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
