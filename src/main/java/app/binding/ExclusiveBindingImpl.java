/*
 * Locates four views by id into a five-slot array, with the root LinearLayout at slot 0, and hands
 * them to the base class. It binds no data: executeBindings only clears the dirty flag,
 * setVariable rejects every id and field changes are ignored. Its work ends at view lookup.
 */
package app.binding;

import android.view.View;

import trade.markets.profile.R;

public class ExclusiveBindingImpl extends ExclusiveBinding  {

    // view ids mapped to their index in the bindings array
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivExclusive, 1);
        sViewsWithIds.put(R.id.tvExclusive, 2);
        sViewsWithIds.put(R.id.tvTip, 3);
        sViewsWithIds.put(R.id.goApplyDemo, 4);
    }
    public final android.widget.LinearLayout rootLayout;

    /**
     * Starts at -1 and becomes 1 when the constructor calls invalidateAll. hasPendingBindings
     * stays true until the next executeBindings zeroes it.
     */
    public long mDirtyFlags = -1L;
    public ExclusiveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    public ExclusiveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 is goApplyDemo and slot 1 the icon, as set in sViewsWithIds. The order must
        // follow the base constructor's parameters.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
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
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
