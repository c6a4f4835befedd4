/*
 * Binds the futures screen layout. mapBindings resolves twelve views into slots; the constructor
 * passes nine of them to BaseFuturesBinding and keeps the root and two error texts itself.
 * Localized text is applied to three labels on the first executeBindings after construction or
 * after any invalidateAll. There are no variables, so nothing else triggers a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import trade.markets.home.R;

public class FuturesBinding extends BaseFuturesBinding  {

    /**
     * Maps layout ids to slots 4 to 11. Slots 0 to 3 are left out because those views are found by
     * tag, and the constructor clears those tags.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.llTag, 4);
        VIEW_IDS.put(R.id.tvProduct, 5);
        VIEW_IDS.put(R.id.tvSell, 6);
        VIEW_IDS.put(R.id.tvBuy, 7);
        VIEW_IDS.put(R.id.mLoadErrorLay, 8);
        VIEW_IDS.put(R.id.failImg, 9);
        VIEW_IDS.put(R.id.mGetNetWorkHelp, 10);
        VIEW_IDS.put(R.id.rvSymbol, 11);
    }
    // views
    public final LinearLayout root;
    public final TextView tvNoNetwork;
    public final TextView tvViewHelp;

    public FuturesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 12 is the slot count, one more than the highest slot, 11.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, VIEW_IDS));
    }
    public FuturesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                0
                , (ImageView) bindings[9]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[10]
                , (LinearLayout) bindings[8]
                , (TextView) bindings[3]
                , (RecyclerView) bindings[11]
                , (TextView) bindings[7]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
        );
        // views
        this.tvRefresh.setTag(null);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.tvNoNetwork = (TextView) bindings[1];
        this.tvNoNetwork.setTag(null);
        this.tvViewHelp = (TextView) bindings[2];
        this.tvViewHelp.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing under the lock means an invalidateAll that races with this pass
            // sets the bit again for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0 is the only flag, and only invalidateAll sets it, so the three labels are
        // localized once per invalidateAll rather than on every pass.
        if ((dirtyFlags & 0x1L) != 0) {
            app.text.TextLocalizer.setTextLocalized(this.tvRefresh, "refresh");
            app.text.TextLocalizer.setTextLocalized(this.tvNoNetwork, "sc_no_network");
            app.text.TextLocalizer.setTextLocalized(this.tvViewHelp, "sc_view_help");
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
