package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

public class FrameContainerBinding extends BaseDataBinding {

    /**
     * Null: the only slot is the root at index 0, so no ids are mapped.
     */
    public static final SparseIntArray VIEW_INDEXES = null;

    public long dirtyFlags = -1;
    public final FrameLayout rootFrame;

    public FrameContainerBinding(DataBindingComponent bindingComponent, View root) {
        // An array of size 1 holds just the root.
        this(bindingComponent, root, t(bindingComponent, root, 1, null, VIEW_INDEXES));
    }

    public FrameContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);

        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        B(root);
        q();
    }

    /**
     * There are no values to apply, so this only clears the pending flag and p() returns false.
     */
    @Override
    public void h() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean p() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void q() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        x();
    }
}
