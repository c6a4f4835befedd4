/*
 * Binds a layout holding a refresh container, a list and two text views, and fills both texts from
 * fixed localization keys. The constructor maps the view tree into a five-slot array, clears the
 * binding tags and calls invalidateAll. invalidateAll sets bit 0 of dirtyFlags and schedules a
 * rebind, and executeBindings then clears the flags and writes the two texts. The layout has no
 * variables, so later rebinds find no bits set and change nothing until invalidateAll runs again.
 */
package trade.markets.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.text.TextLocalizer;
import trade.markets.markets.R;

public class FilterListBinding extends RecyclerRefreshTextBinding {

    /**
     * Puts the two views found by id into array slots 3 and 4, which leaves slots 0 to 2 for the
     * root and the two text views.
     */
    public static final SparseIntArray viewIdIndexMap;

    public long dirtyFlags;

    public final LinearLayout rootLayout;

    static {
        viewIdIndexMap = new SparseIntArray();
        viewIdIndexMap.put(R.id.mSmartRefreshLayout, 3);
        viewIdIndexMap.put(R.id.mRecyclerView, 4);
    }

    public FilterListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdIndexMap));
    }

    public FilterListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView)bindings[4], (SmartRefreshLayout)bindings[3], (TextView)bindings[2], (TextView)bindings[1]);
        // This -1 never reaches a binding pass, because invalidateAll at the end of the
        // constructor replaces it with 0x1.
        dirtyFlags = -1L;
        this.headerText.setTag(null);
        this.footerText.setTag(null);
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock, so a concurrent invalidateAll lands
        // either before this snapshot or after it, where it stays for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            TextLocalizer.setTextLocalized(this.headerText, "all_statuses");
            TextLocalizer.setTextLocalized(this.footerText, "all_products");
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
