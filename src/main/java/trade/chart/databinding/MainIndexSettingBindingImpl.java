/*
 * Binds the indicator settings panel. The second constructor fills a nine-slot array: the root is
 * slot 0, four tagged text views take slots 1–4, and four id-mapped views take slots 5–8.
 * invalidateAll sets flag 0x1 and requests a rebind. executeBindings takes and clears the flags
 * under the lock and, when 0x1 was set, passes each text view to TextLocalizer with its string
 * key. There are no variables or observed fields, so setVariable and onFieldChange return false.
 */
package trade.chart.databinding;

import android.view.View;

import app.text.TextLocalizer;

public class MainIndexSettingBindingImpl extends MainIndexSettingBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Numbering starts at 5 because slots 1–4 hold the tagged text views.
        sViewsWithIds.put(trade.markets.web.R.id.setClose, 5);
        sViewsWithIds.put(trade.markets.web.R.id.mainIndexRv, 6);
        sViewsWithIds.put(trade.markets.web.R.id.childIndexRv, 7);
        sViewsWithIds.put(trade.markets.web.R.id.tradingIndexSetLay, 8);
    }
    // views
    public final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView indexText;
    public final android.widget.TextView indicatorSetText;
    public final android.widget.TextView mainIndexText;
    public final android.widget.TextView subIndexText;

    public MainIndexSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root, four tagged text views and four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    public MainIndexSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are listed in the parent's parameter order, so they do not rise: 7, 6, 5, 8.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.indexText = (android.widget.TextView) bindings[1];
        // Clears each text view's layout binding tag after it is stored, as for the root.
        this.indexText.setTag(null);
        this.indicatorSetText = (android.widget.TextView) bindings[4];
        this.indicatorSetText.setTag(null);
        this.mainIndexText = (android.widget.TextView) bindings[2];
        this.mainIndexText.setTag(null);
        this.subIndexText = (android.widget.TextView) bindings[3];
        this.subIndexText.setTag(null);
        setRootTag(root);
        // Sets flag 0x1 so the first executeBindings pass writes the four labels.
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
            // Copying, then clearing, under the lock means a concurrent invalidateAll either lands
            // in this copy or stays set for the next pass; the TextLocalizer calls run outside the
            // lock.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // flag 0x1 is set by invalidateAll()
        if ((dirtyFlags & 0x1L) != 0) {
            // One call per key. A new label needs both a field cast from its slot and a call in
            // this branch.
            TextLocalizer.setTextLocalized(this.indexText, "index");
            TextLocalizer.setTextLocalized(this.indicatorSetText, "indicator_set");
            TextLocalizer.setTextLocalized(this.mainIndexText, "main_chart_indicator");
            TextLocalizer.setTextLocalized(this.subIndexText, "sub_chart_indicator");
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables exist, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
