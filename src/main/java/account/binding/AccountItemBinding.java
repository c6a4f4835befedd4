/*
 * Binds a list item layout whose only dynamic content is one localized label. mapBindings fills an
 * 8-slot array using the id table below, and the three-argument constructor casts each slot into
 * the base class fields. executeBindings sets the label text once it sees the dirty bit set in the
 * constructor. With no variables or observable fields, only invalidateAll marks the binding dirty
 * again.
 */
package account.binding;

import android.view.View;

import app.text.TextLocalizer;
import trade.markets.account.R;

public class AccountItemBinding extends AbstractAccountItemBinding {

    /**
     * Slots 0 and 1 are absent: they hold the root ShadowLayout and the equity label, whose tags
     * are cleared in the constructor.
     */
    public static final android.util.SparseIntArray sViewsWithIds;


    static {

        sViewsWithIds = new android.util.SparseIntArray();

        sViewsWithIds.put(R.id.con_select_account, 2);

        sViewsWithIds.put(R.id.itemAccount, 3);

        sViewsWithIds.put(R.id.ivCheckmark, 4);

        sViewsWithIds.put(R.id.accountStatus, 5);

        sViewsWithIds.put(R.id.itemEcn, 6);

        sViewsWithIds.put(R.id.itemEquityValue, 7);

    }


    public long mDirtyFlags = -1L;


    public AccountItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {

        // Requests 8 slots, enough for indexes 0 to 7 cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));

    }


    public AccountItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Casts follow the base constructor's parameter order, not slot order; for example slot 5
        // becomes accountStatus and slot 1 becomes tvEquity.
        super(bindingComponent, root, 0,

                (android.widget.TextView) bindings[5],

                (androidx.constraintlayout.widget.ConstraintLayout) bindings[2],

                (android.widget.TextView) bindings[3],

                (android.widget.TextView) bindings[6],

                (android.widget.TextView) bindings[1],

                (android.widget.TextView) bindings[7],

                (android.widget.ImageView) bindings[4],

                (com.lihang.ShadowLayout) bindings[0]

        );

        this.tvEquity.setTag(null);

        this.root.setTag(null);

        // Ties the root view to this binding after the tags on the found views are cleared.
        setRootTag(root);

        invalidateAll();

    }


    @Override

    public boolean hasPendingBindings() {

        // Locked together with executeBindings(), so the check never sees flags mid-update.
        synchronized (this) {

            return mDirtyFlags != 0;

        }

    }


    @Override

    public void invalidateAll() {

        synchronized (this) {

            // Sets only bit 0x1, the only bit executeBindings() checks.
            mDirtyFlags = 0x1L;

        }

        requestRebind();

    }


    @Override

    public void executeBindings() {

        long dirtyFlags = 0;

        synchronized (this) {

            // Taking and clearing the flags together keeps a concurrent invalidateAll from being
            // dropped; its bit is seen on the next pass.
            dirtyFlags = mDirtyFlags;

            mDirtyFlags = 0;

        }


        if ((dirtyFlags & 0x1L) != 0) {

            TextLocalizer.setTextLocalized(this.tvEquity, "equity");

        }

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Reports no change for every field because no observable fields are tracked.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
