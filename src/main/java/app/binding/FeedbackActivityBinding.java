/*
 * Binds the feedback screen: fifteen child views are found by id or by binding tag, and a
 * FeedBackActivity can be supplied as the single variable. setActivity, called directly or through
 * setVariable with BR.activity, stores the activity and schedules a rebind. invalidateAll(), run
 * once by the constructor, sets the bit that makes executeBindings attach submitClickListener to
 * tvSubmit. A click then reaches onClick, which calls checkContentLength on whatever activity is
 * current at click time, or does nothing if none is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.lihang.ShadowLayout;

import callback.BindingClickListener;
import variables.BR;
import trade.markets.profile.R;
import trade.markets.profile.activity.FeedBackActivity;

public class FeedbackActivityBinding extends FeedbackActivityBindingBase implements BindingClickListener.ClickHandler {
    /**
     * Maps ids to slots 2 to 15. Slot 0 (root) and slot 1 (tvSubmit) are found through their
     * binding tags, which the constructor then clears.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final ConstraintLayout rootLayout;
    /**
     * Built once in the constructor with this binding as its ClickHandler, and attached to
     * tvSubmit by executeBindings() when bit 2 is set.
     */
    public final View.OnClickListener submitClickListener;
    /**
     * Bit 1 marks an activity change and bit 2 a full invalidation. The value is -1 during
     * construction and 2 once the constructor's invalidateAll() has run.
     */
    public long dirtyFlags;

    static {
        viewsWithIds.put(R.id.ivFeedBack, 2);
        viewsWithIds.put(R.id.titleFeedBack, 3);
        viewsWithIds.put(R.id.tvTip, 4);
        viewsWithIds.put(R.id.slFeedbackType, 5);
        viewsWithIds.put(R.id.feedbackType, 6);
        viewsWithIds.put(R.id.recycleView, 7);
        viewsWithIds.put(R.id.tvFeedBack, 8);
        viewsWithIds.put(R.id.feedBackContent, 9);
        viewsWithIds.put(R.id.linContent, 10);
        viewsWithIds.put(R.id.inputNumber, 11);
        viewsWithIds.put(R.id.inputTotal, 12);
        viewsWithIds.put(R.id.feedBackRv, 13);
        viewsWithIds.put(R.id.imageNumber, 14);
        viewsWithIds.put(R.id.imageTotal, 15);
    }

    @Override
    public void setActivity(FeedBackActivity feedBackActivity) {
        this.activity = feedBackActivity;
        synchronized (this) {
            // Bit 1 records an activity change. executeBindings() never reads it, because the click handler
            // reads activity only when a click arrives.
            this.dirtyFlags |= 1;
        }
        // Tells property-change listeners registered on this binding about the new activity. This
        // is separate from the view rebind requested next.
        notifyPropertyChanged(BR.activity);
        // Schedules executeBindings(). With only bit 1 set, that pass clears the flags and changes
        // no view.
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only invalidateAll() sets bit 2. So the listener is attached on the pass after invalidateAll(), not on each
        // activity change.
        if ((flags & 2) != 0) {
            this.tvSubmit.setOnClickListener(this.submitClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    public FeedbackActivityBinding(DataBindingComponent dataBindingComponent, View view) {
        // Sixteen slots: the root at 0, tvSubmit at 1, and the listed ids at 2 to 15.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 16, null, viewsWithIds));
    }

    public FeedbackActivityBinding(DataBindingComponent dataBindingComponent, View view, Object[] views) {
        // Slots are passed in the base constructor's parameter order, not slot order. For example,
        // slot 1 becomes tvSubmit, placed between slFeedbackType (slot 5) and titleFeedBack (slot
        // 3).
        super(dataBindingComponent, view, 0, (EditText) views[9], (RecyclerView) views[13], (TextView) views[6], (TextView) views[14], (TextView) views[15], (TextView) views[11], (TextView) views[12], (ImageView) views[2], (LinearLayout) views[10], (RecyclerView) views[7], (ShadowLayout) views[5], (TextView) views[1], (TextView) views[3], (TextView) views[8], (TextView) views[4]);
        this.dirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) views[0];
        this.rootLayout.setTag(null);
        // tvSubmit's binding tag is cleared like the root's, now that the view is held in a field.
        this.tvSubmit.setTag(null);
        setRootTag(view);
        // Must be assigned before invalidateAll(), so that the listener is non-null when executeBindings() acts on bit 2.
        // The handler below ignores its id argument, so the value 1 does not change where clicks
        // go.
        this.submitClickListener = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onClick(int i, View view) {
        // Reads the field once into a local, so the null check and the call use the same reference
        // even if setActivity runs between them.
        FeedBackActivity feedBackActivity = this.activity;
        if (feedBackActivity != null) {
            feedBackActivity.checkContentLength();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id is refused with false, so the caller can tell the variable was not taken.
        if (BR.activity == variableId) {
            setActivity((FeedBackActivity) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so a field change never triggers a rebind.
        return false;
    }
}
