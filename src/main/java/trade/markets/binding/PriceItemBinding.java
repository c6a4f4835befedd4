/*
 * Maps a price-row layout of four views: the ShadowLayout root in slot 0 and three text views
 * found by id in slots 1 to 3. The texts go to TripleTextBaseBinding in the order slot 3, 1, 2,
 * that is tvChg, tvName, tvPrice. No texts, listeners or variables are bound, so executeBindings
 * only clears the dirty flag, and callers fill the views themselves.
 */
package trade.markets.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;

import trade.markets.markets.R;

public class PriceItemBinding extends TripleTextBaseBinding  {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.tvName, 1);
        VIEW_IDS.put(R.id.tvPrice, 2);
        VIEW_IDS.put(R.id.tvChg, 3);
    }
    // views
    @NonNull
    public final ShadowLayout shadowLayout;

    public PriceItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
    }
    public PriceItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is positional: swapping two TextView slots still compiles and puts the wrong
        // view in a field.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.shadowLayout = (ShadowLayout) bindings[0];
        this.shadowLayout.setTag(null);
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
    public void executeBindings() {
        // Nothing to bind: the pass only resets the flags, so hasPendingBindings turns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
