/*
 * Binds a search screen layout. mapBindings fills five slots; the ConstraintLayout root stays
 * here, and the back image, ShadowLayout, input field and list go to BaseSearchBinding. The
 * binding has no expressions, so its rebind cycle only sets and clears a dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belrovio.weight.inputfilters.FilterEditText;
import com.lihang.ShadowLayout;

import trade.markets.home.R;

public class SearchBinding extends BaseSearchBinding  {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        // Slots 1 to 4 are resolved by id in the order back image, ShadowLayout, input, list. Slot
        // 0, the root, is found by its tag.
        VIEW_IDS.put(R.id.ivBack, 1);
        VIEW_IDS.put(R.id.slSearch, 2);
        VIEW_IDS.put(R.id.edSearch, 3);
        VIEW_IDS.put(R.id.rvSearch, 4);
    }
    // views
    public final ConstraintLayout root;

    public SearchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
    }
    public SearchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // edSearch from slot 3 is passed first, matching the base constructor's order rather than
        // slot order.
        super(bindingComponent, root,
                0
                , (FilterEditText) bindings[3]
                , (ImageView) bindings[1]
                , (RecyclerView) bindings[4]
                , (ShadowLayout) bindings[2]
        );
        // views
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No view depends on data, so the pass only resets the flags.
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
