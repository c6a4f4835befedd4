/*
 * Binds the news list layout, which has no binding expressions. The constructor maps a refresh
 * layout and a RecyclerView into the RecyclerRefreshBinding fields and keeps the root. The dirty
 * flag only records whether a pass is pending; executeBindings clears it and writes nothing.
 */
package trade.markets.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import trade.markets.markets.R;

public class NewsListBinding extends RecyclerRefreshBinding {
    // View ids without binding expressions, mapped to their slot in the bound views array
    public static final SparseIntArray ID_MAP;

    static {
        ID_MAP = new SparseIntArray();
        // Slot 1 becomes refreshLayout and slot 2 becomes recyclerView in the constructor below,
        // while slot 0 holds the root.
        ID_MAP.put(R.id.refresh, 1);
        ID_MAP.put(R.id.newsRv, 2);
    }

    public final ConstraintLayout root;

    public long dirtyFlags = -1;

    public NewsListBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root and the two mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, ID_MAP));
    }

    public NewsListBinding(DataBindingComponent bindingComponent, View root, Object[] viewList) {
        // The parameters go recycler first and refresh layout second, the reverse of their slot
        // numbers.
        super(bindingComponent, root, 0, (RecyclerView) viewList[2], (SmartRefreshLayout) viewList[1]);

        this.root = (ConstraintLayout) viewList[0];
        this.root.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // No bound expressions; only the pending state is cleared
        synchronized (NewsListBinding.this) {
            // Clearing the flag to 0 makes hasPendingBindings return false until the next
            // invalidateAll.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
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
