/*
 * Maps a two-view layout, with the root ShadowLayout at slot 0 and typeName found by id at slot 1.
 * It binds no data, so a rebind pass only resets the dirty flag.
 */
package app.binding;

import android.view.View;

import trade.markets.profile.R;

public class TypeNameBindingImpl extends TypeNameBinding  {

    // view ids mapped to their index in the bindings array
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.typeName, 1);
    }

    /**
     * Holds -1 until the constructor's invalidateAll sets it to 1.
     */
    public long mDirtyFlags = -1L;
    public TypeNameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    public TypeNameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.lihang.ShadowLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the root's tag after mapping. setRootTag then stores this binding on the root
        // view so it can be looked up from the view.
        this.root.setTag(null);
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
