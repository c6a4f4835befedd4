/*
 * Binds a watchlist row whose root is a ShadowLayout, and passes the checkbox and the name, price
 * and change labels to BaseWatchlistBinding. No data is bound, so rebinding only clears the dirty
 * flag set by invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;

import trade.markets.home.R;

public class WatchlistItemBinding extends BaseWatchlistBinding  {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        // The labels take slots 1 to 3 and the checkbox slot 4. The root is slot 0 and is found by
        // tag, so it has no entry here.
        VIEW_IDS.put(R.id.tvName, 1);
        VIEW_IDS.put(R.id.tvPrice, 2);
        VIEW_IDS.put(R.id.tvChg, 3);
        VIEW_IDS.put(R.id.checkbox, 4);
    }
    // views
    public final ShadowLayout root;

    public WatchlistItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots, indexes 0 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
    }
    public WatchlistItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The checkbox is last by slot but comes first here, because the base constructor lists it
        // first.
        super(bindingComponent, root,
                0
                , (CheckBox) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        // views
        this.root = (ShadowLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // dirty flag
    public    long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
