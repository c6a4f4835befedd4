/*
 * Binds the commit dialog layout, which has no variables. The constructor pulls the views out of
 * the inflated hierarchy into a five-slot array, hands four to the base class and marks everything
 * dirty. When executeBindings later runs with the 0x1 bit set, it pushes three localized strings,
 * by key, into the predict button and the two texts. setVariable and onFieldChange turn everything
 * down because nothing is declared or observed.
 */
package trade.markets.binding;

import android.view.View;

import app.text.TextLocalizer;
import trade.markets.markets.R;

public class CommitDialogBinding extends CommitDialogBaseBinding  {

    /**
     * Pairs the slCommitDialog constant with slot 4 of the array that mapBindings fills. The other
     * slots, 0 to 3, are found through the layout's binding tags, and they are the views whose
     * tags the constructor clears.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static  {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.slCommitDialog, 4);
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with just 0x1
     * before any binding pass runs.
     */
    public long mDirtyFlags = -1L;
    public final android.widget.LinearLayout mboundView0;

    public CommitDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    public CommitDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.lihang.ShadowLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.predictButton.setTag(null);
        this.keepGoingText.setTag(null);
        this.accuracyWarningText.setTag(null);
        setRootTag(root);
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
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
                TextLocalizer.setTextLocalized(this.predictButton, "to_predict");
                TextLocalizer.setTextLocalized(this.keepGoingText, "keep_going");
                TextLocalizer.setTextLocalized(this.accuracyWarningText, "accuracy_is_too_low");
        }
    }
}
