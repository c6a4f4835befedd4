/*
 * Binds an information item layout with no data variables. mapBindings uses the id table to fill a
 * six-slot array. The second constructor casts slots 1 to 5 into the base fields and keeps slot 0
 * as the root ConstraintLayout. The dirty flag only records whether the rebind requested at
 * construction is still pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.lihang.ShadowLayout;

import trade.markets.profile.R;

public class InformationItemBinding extends InformationBaseBinding {

    /**
     * Five ids map to slots 1 to 5. The largest, 5, makes 6 the array size used below.
     */
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();

    //stores array of mappings (viewId -> index) for every view in hierarchy:
    static {
        VIEW_INDEXES.put(R.id.informationContent, 1);
        VIEW_INDEXES.put(R.id.slState, 2);
        VIEW_INDEXES.put(R.id.operationalState, 3);
        VIEW_INDEXES.put(R.id.informationTime, 4);
        VIEW_INDEXES.put(R.id.lin, 5);
    }

    /**
     * Nonzero means a rebind is pending. The constructor's invalidateAll() overwrites the starting
     * -1 with 1.
     */
    public long dirtyFlags = -1;

    public final ConstraintLayout rootLayout;

    public InformationItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root,
                        6,
                        null,
                        VIEW_INDEXES)
        );
    }

    public InformationItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's order: content 1, time 4, divider 5, state
        // text 3, state layout 2.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[4]
                , (View) bindings[5]
                , (TextView) bindings[3]
                , (ShadowLayout) bindings[2]
        );

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Scheduling a rebind here makes hasPendingBindings() return true until the first
        // executeBindings() pass clears the flag.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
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
        // No variables are declared, so any id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
