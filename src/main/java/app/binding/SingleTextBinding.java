/*
 * Binds a layout whose root view is itself the TextView held by TextBaseBinding. With no id table,
 * mapBindings fills a one-slot array with just the root, which becomes label. The binding has no
 * variables, and its flag only tracks the rebind scheduled at construction.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public class SingleTextBinding extends TextBaseBinding {

    /**
     * Null because no view besides the root needs to be found by id.
     */
    public static final SparseIntArray VIEW_INDEXES = null;

    public long dirtyFlags = -1;

    public SingleTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, VIEW_INDEXES));
    }

    public SingleTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[0]
        );

        // label is the root view here, so its binding tag is cleared before setRootTag() stores
        // this binding on it.
        label.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
