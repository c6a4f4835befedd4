/*
 * Maps a tab item of two views: the ShadowLayout root in slot 0, kept here as tabLayout, and the
 * tvTab text in slot 1, passed to the base as tabText. Construction clears the root's tag,
 * registers the binding on the root and calls invalidateAll. The resulting pass only clears the
 * flag, because no text or listener is bound here, so the owner sets the tab text directly.
 */
package trade.markets.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import trade.markets.markets.R;

public class TabItemBinding extends AbstractTabItemBinding {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.tvTab, 1);
    }
    // views
    @NonNull
    public final com.lihang.ShadowLayout tabLayout;

    public TabItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots suffice because the highest index used is 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, VIEW_IDS));
    }
    public TabItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.tabLayout = (com.lihang.ShadowLayout) bindings[0];
        this.tabLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x1 so that hasPendingBindings stays true until the empty pass runs.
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
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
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
