/*
 * Binds a layout made of a single FrameLayout. With no id table, mapBindings returns a one-slot
 * array holding the root, which becomes rootFrame. There are no variables or observed fields, so
 * the only state is the pending flag that invalidateAll() sets.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

public class FrameContainerBinding extends BaseDataBinding {

    /**
     * Null because no view other than the root is looked up.
     */
    public static final SparseIntArray VIEW_INDEXES = null;

    /**
     * -1 counts as pending; the constructor's invalidateAll() sets it to 1.
     */
    public long dirtyFlags = -1;
    public final FrameLayout rootFrame;

    public FrameContainerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, VIEW_INDEXES));
    }

    public FrameContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);

        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * There are no values to apply, so this only clears the pending flag and hasPendingBindings() returns false.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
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
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
