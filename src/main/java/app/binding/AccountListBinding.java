/*
 * Binds the account list layout without any data variables. A static id-to-index table lets the
 * library's mapBindings collect the views into an array, and the second constructor casts each
 * slot into the base class fields. A single dirty flag records whether a rebind is pending. The
 * constructor ends with invalidateAll(), which schedules the one pass this binding ever needs.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.lihang.ShadowLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import trade.markets.profile.R;

public class AccountListBinding extends AccountListBaseBinding {

    /**
     * Keys are view ids and values are slots in the array mapBindings returns. Slot 0 is left for
     * the root layout, and the largest slot, 11, is why the array size passed below is 12.
     */
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();

    //stores array of mappings (viewId -> index) for every view in hierarchy:
    static {
        VIEW_INDEXES.put(R.id.ivAccountBack, 1);
        VIEW_INDEXES.put(R.id.slTab, 2);
        VIEW_INDEXES.put(R.id.slLive, 3);
        VIEW_INDEXES.put(R.id.tvLive, 4);
        VIEW_INDEXES.put(R.id.slExclusive, 5);
        VIEW_INDEXES.put(R.id.tvExclusive, 6);
        VIEW_INDEXES.put(R.id.ivQuestion, 7);

        VIEW_INDEXES.put(R.id.profileRefresh, 8);

        VIEW_INDEXES.put(R.id.rvAccount, 9);

        VIEW_INDEXES.put(R.id.toApply, 10);
        VIEW_INDEXES.put(R.id.tvApply, 11);

    }

    /**
     * Starts as -1, so every bit is set and the binding counts as pending before the constructor's
     * invalidateAll() replaces it with 1. All reads and writes happen under this object's lock.
     */
    public long dirtyFlags = -1;

    public final LinearLayout rootLayout;

    public AccountListBinding(DataBindingComponent bindingComponent, View root) {
        // Delegates to the array constructor. The count 12 must stay one more than the largest
        // index in VIEW_INDEXES, or a mapped view would fall outside the array.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root,
                        12,
                        null,
                        VIEW_INDEXES)
        );
    }

    public AccountListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (ImageView) bindings[7]

                , (SmartRefreshLayout) bindings[8]
                , (RecyclerView) bindings[9]

                , (ShadowLayout) bindings[5]
                , (ShadowLayout) bindings[3]
                , (ShadowLayout) bindings[2]
                , (ShadowLayout) bindings[10]

                , (TextView) bindings[11]
                , (TextView) bindings[6]
                , (TextView) bindings[4]
        );

        // Slot 0 holds the root. Its binding tag is cleared, and setRootTag() then stores this
        // binding on the root so the view can be mapped back to it.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Nothing to apply; clearing the flag makes hasPendingBindings() return false until invalidateAll() runs again.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the initial -1.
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
        // No layout variables exist, so every id is rejected and the caller learns the value was
        // not applied.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields, no field change can mark the binding dirty.
        return false;
    }
}
