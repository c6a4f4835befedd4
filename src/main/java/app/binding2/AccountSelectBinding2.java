/*
 * Concrete data binding for the account-selection row. The two-argument constructor has
 * mapBindings fill an eight-slot array, and the other constructor casts the slots into the base
 * class's views, clears binding tags and calls invalidateAll. mDirtyFlags drives rebinding:
 * invalidateAll sets it and executeBindings reads and clears it under the object's lock. A bind
 * only hands tvEquity and the key "equity" to TextLocalizer.setTextLocalized. No variables or
 * observed fields are accepted, so setVariable and onFieldChange return false.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.text.TextLocalizer;

import com.lihang.ShadowLayout;

import trade.markets.community.R;

public class AccountSelectBinding2 extends AbstractAccountSelectBinding2 {
    /**
     * Slots 0 (the ShadowLayout root) and 1 (tvEquity) are absent from this map because
     * mapBindings finds those views through their binding tags instead of their ids.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * It starts with every bit set, so hasPendingBindings reports true even before the
     * constructor's invalidateAll narrows it to 0x1.
     */
    public long mDirtyFlags = -1;

    // Maps view ids to their index in the bindings array.
    static {
        SparseIntArray localSparseIntArray = new SparseIntArray();
        sViewsWithIds = localSparseIntArray;
        localSparseIntArray.put(R.id.con_select_account, 2);
        localSparseIntArray.put(R.id.itemAccount, 3);
        localSparseIntArray.put(R.id.ivCheckmark, 4);
        localSparseIntArray.put(R.id.accountStatus, 5);
        localSparseIntArray.put(R.id.itemEcn, 6);
        localSparseIntArray.put(R.id.itemEquityValue, 7);
    }

    public AccountSelectBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    public AccountSelectBinding2(final DataBindingComponent bindingComponent, final View root,
            final Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[5],
                (ConstraintLayout) bindings[2],
                (TextView) bindings[3],
                (TextView) bindings[6],
                (TextView) bindings[1],
                (TextView) bindings[7], (ImageView) bindings[4],
                (ShadowLayout)
                        bindings[0]);
        // Clears the tags that mapBindings used to locate slots 0 and 1, then setRootTag attaches
        // this binding to root.
        tvEquity.setTag(null);
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1) != 0) {
            TextLocalizer.setTextLocalized(tvEquity, "equity");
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
