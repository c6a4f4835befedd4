/*
 * Maps the item layout into a nine-slot array, with the root ShadowLayout at 0 and eight views
 * found by id at 1 to 8. The constructor casts those slots into the base fields and keeps the root
 * separately. With no variables or observed fields, executeBindings only clears the dirty flag, so
 * views keep whatever content callers give them.
 */
package app.binding;

import android.view.View;

import trade.markets.profile.R;

public class ItemAccountBindingImpl extends ItemAccountBinding  {

    // view ids mapped to their index in the bindings array
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.conItem, 1);
        sViewsWithIds.put(R.id.tvItemAccount, 2);
        sViewsWithIds.put(R.id.isUse, 3);
        sViewsWithIds.put(R.id.tvAccountStatus, 4);
        sViewsWithIds.put(R.id.tvItemLever, 5);
        sViewsWithIds.put(R.id.itemLever, 6);
        sViewsWithIds.put(R.id.tvItemEquity, 7);
        sViewsWithIds.put(R.id.itemEquity, 8);
    }
    public final com.lihang.ShadowLayout rootShadow;

    /**
     * Holds -1 at construction, then 1 through invalidateAll. executeBindings clears it under the
     * instance lock, and hasPendingBindings reads it under the same lock.
     */
    public long mDirtyFlags = -1L;
    public ItemAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    public ItemAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts must match the layout's view types: if slot 1 is not a ConstraintLayout,
        // construction fails with ClassCastException. Slots follow the base parameters, e.g. slot
        // 3 is isUse and slot 8 is itemEquity.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        this.rootShadow = (com.lihang.ShadowLayout) bindings[0];
        this.rootShadow.setTag(null);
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
