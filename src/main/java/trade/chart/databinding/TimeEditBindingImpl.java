/*
 * Binds the time-interval editor. The second constructor fills an eleven-slot array: the root is
 * slot 0, four tagged text views take slots 1–4, and six id-mapped views take slots 5–10.
 * invalidateAll sets flag 0x1. executeBindings takes and clears the flags under the lock and, when
 * 0x1 was set, passes four text views to TextLocalizer with their keys. There are no variables or
 * observed fields, so setVariable and onFieldChange return false.
 */
package trade.chart.databinding;

import android.view.View;

import app.text.TextLocalizer;

public class TimeEditBindingImpl extends TimeEditBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Numbering starts at 5 because slots 1–4 hold the tagged text views.
        sViewsWithIds.put(trade.markets.web.R.id.mClose, 5);
        sViewsWithIds.put(trade.markets.web.R.id.timeRv, 6);
        sViewsWithIds.put(trade.markets.web.R.id.editTimeLay, 7);
        sViewsWithIds.put(trade.markets.web.R.id.tradingEditSaveLay, 8);
        sViewsWithIds.put(trade.markets.web.R.id.resetTimeData, 9);
        sViewsWithIds.put(trade.markets.web.R.id.saveTimeData, 10);
    }
    // views
    public final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView editingText;
    public final android.widget.TextView resetText;
    public final android.widget.TextView saveText;

    public TimeEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eleven slots: the root, four tagged texts and six id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    public TimeEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots follow the parent's parameter order: the intervals text (slot 1) comes second,
        // and reset (9) comes before save (10).
        super(bindingComponent, root, 0
            , (com.lihang.ShadowLayout) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (com.lihang.ShadowLayout) bindings[9]
            , (com.lihang.ShadowLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            );
        // The intervals text is assigned by the parent constructor, so its tag can only be cleared
        // once super has returned.
        this.intervalsText.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.editingText = (android.widget.TextView) bindings[2];
        this.editingText.setTag(null);
        this.resetText = (android.widget.TextView) bindings[3];
        this.resetText.setTag(null);
        this.saveText = (android.widget.TextView) bindings[4];
        this.saveText.setTag(null);
        setRootTag(root);
        // Sets flag 0x1 so the first pass writes the four labels.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and the reset happen together under the lock; the localizer calls then run
            // without holding it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // flag 0x1 is set by invalidateAll()
        if ((dirtyFlags & 0x1L) != 0) {
            TextLocalizer.setTextLocalized(this.editingText, "editing");
            // The intervals text sits on a parent field but is localized here along with the
            // subclass's own text views.
            TextLocalizer.setTextLocalized(this.intervalsText, "intervals");
            TextLocalizer.setTextLocalized(this.resetText, "reset");
            TextLocalizer.setTextLocalized(this.saveText, "save");
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
