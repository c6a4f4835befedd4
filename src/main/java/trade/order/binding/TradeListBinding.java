/*
 * Data-binding class for a list layout whose root is a LinearLayout, holding a refresh layout, a
 * RecyclerView and an update-time text view. mapBindings fills four slots: the root in slot 0 and
 * three table ids in slots 1 to 3. The constructor passes the three views to TradeListBindingBase
 * and keeps the root itself. The binding has no variables, so setVariable always returns false and
 * executeBindings only clears the dirty flag that invalidateAll sets.
 */
package trade.order.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import trade.markets.trade.R;

public class TradeListBinding extends TradeListBindingBase {
    /**
     * tvUpdateTime, refresh and rv map to slots 1, 2 and 3.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvUpdateTime, 1);
        sViewsWithIds.put(R.id.refresh, 2);
        sViewsWithIds.put(R.id.rv, 3);
    }
    public long mDirtyFlags = -1L;
    // views
    public final LinearLayout rootLayout;

    public TradeListBinding(DataBindingComponent bindingComponent, View root) {
        // The array size is 4: the root plus three ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    public TradeListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base parameter order is refresh layout, RecyclerView, then text view, so slots are
        // read as 2, 3, 1 rather than in numeric order.
        super(bindingComponent, root, 0
            , (SmartRefreshLayout) bindings[2]
            , (RecyclerView) bindings[3]
            , (TextView) bindings[1]
            );
        // The root LinearLayout is held here rather than in the base class.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
