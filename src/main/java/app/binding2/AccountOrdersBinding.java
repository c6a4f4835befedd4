/*
 * Binds the views of an account-orders layout. The constructor pulls twelve views out of the
 * inflated tree, passes nine of them to PredictionsBindingBase, and keeps the root and two bound
 * text views here. A single dirty bit drives the rebind cycle: invalidateAll sets it and requests
 * a rebind, and executeBindings clears it and writes three localized strings. No variables or
 * observed fields exist, so those three strings are the only content this class sets.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.text.TextLocalizer;

import com.dorvoFen.ui.customview.TitleBar;
import com.lihang.ShadowLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

import trade.markets.community.R;

public class AccountOrdersBinding extends PredictionsBindingBase {
    /**
     * Maps layout view ids to slots 4 to 11 of the array that mapBindings returns. Slots 0 to 3
     * are not listed here: they hold the root, accountTitleText, tradeText and shareText, whose
     * tags the constructor clears.
     */
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    public final TextView accountTitleText;
    /**
     * Bit 1 means the localized texts must be reapplied. After construction, every method that
     * reads or writes this field does so under synchronized(this).
     */
    public long dirtyFlags;
    public final LinearLayout rootLayout;
    public final TextView shareText;

    static {
        VIEW_ID_MAP.put(R.id.titleBar, 4);
        VIEW_ID_MAP.put(R.id.llAccount, 5);
        VIEW_ID_MAP.put(R.id.tvAccount, 6);
        VIEW_ID_MAP.put(R.id.magicIndicator, 7);
        VIEW_ID_MAP.put(R.id.refresh, 8);
        VIEW_ID_MAP.put(R.id.rvOrder, 9);
        VIEW_ID_MAP.put(R.id.mNoDataLay, 10);
        VIEW_ID_MAP.put(R.id.slShare, 11);
    }

    public AccountOrdersBinding(DataBindingComponent dataBindingComponent, View view) {
        // 12 is the length of the view array, one more than the highest slot index in VIEW_ID_MAP.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 12, (ViewDataBinding.IncludedLayouts) null, VIEW_ID_MAP));
    }

    public AccountOrdersBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0, (ShadowLayout) objArr[5], (TextView) objArr[2], (LinearLayout) objArr[10], (MagicIndicator) objArr[7], (SmartRefreshLayout) objArr[8], (RecyclerView) objArr[9], (ShadowLayout) objArr[11], (TitleBar) objArr[4], (TextView) objArr[6]);
        // -1 sets every bit; invalidateAll below narrows it to 1 and schedules the first bind.
        this.dirtyFlags = -1;
        // tradeText is read through the field that super has just stored, so this must run after
        // the super call.
        this.tradeText.setTag(null);
        this.accountTitleText = (TextView) objArr[1];
        this.accountTitleText.setTag(null);
        this.rootLayout = (LinearLayout) objArr[0];
        this.rootLayout.setTag(null);
        this.shareText = (TextView) objArr[3];
        this.shareText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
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
    public void executeBindings() {
        long j;
        synchronized (this) {
            // The snapshot and the clear happen under the lock. An invalidateAll that arrives
            // while the writes below run sets the bit again and triggers another pass, rather than
            // being lost.
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Runs only on the first bind or after invalidateAll, because nothing else sets bit 1.
        if ((j & 1) != 0) {
            TextLocalizer.setTextLocalized(this.tradeText, "go_trade");
            TextLocalizer.setTextLocalized(this.accountTitleText, "trading_account");
            TextLocalizer.setTextLocalized(this.shareText, "share");
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever requests a rebind.
        return false;
    }
}
