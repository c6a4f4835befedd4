/*
 * Binds a two-section layout with no data variables. mapBindings uses the id table to fill a
 * nine-slot array. The second constructor casts slots 1 to 8 into the top and bottom fields of the
 * base class and keeps slot 0 as the root LinearLayout. The flag methods only track the rebind
 * scheduled at construction.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import trade.markets.dlsm.R;

public class DualContentBinding extends DualContentBaseBinding {

    /**
     * Slots 1 to 4 hold the top section and slots 5 to 8 the bottom. Slot 0 is the root, so the
     * largest index, 8, gives an array size of 9.
     */
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();

    static {
        VIEW_INDEXES.put(R.id.mTopContentLay, 1);
        VIEW_INDEXES.put(R.id.mTopTitle, 2);
        VIEW_INDEXES.put(R.id.mTopContent, 3);
        VIEW_INDEXES.put(R.id.mTopImg, 4);
        VIEW_INDEXES.put(R.id.mBottomContentLay, 5);
        VIEW_INDEXES.put(R.id.mBottomImg, 6);
        VIEW_INDEXES.put(R.id.bottomTitle, 7);
        VIEW_INDEXES.put(R.id.bottomContent, 8);
    }

    public long dirtyFlags = -1;

    public final LinearLayout rootLayout;

    public DualContentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root,
                        9,
                        null,
                        VIEW_INDEXES)
        );
    }

    public DualContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base order: bottom content 8, bottom title 7, bottom layout 5,
        // bottom image 6, top content 3, top layout 1, top image 4, top title 2.
        super(bindingComponent, root, 0
                , (TextView) bindings[8]
                , (TextView) bindings[7]
                , (LinearLayout) bindings[5]
                , (ImageView) bindings[6]
                , (TextView) bindings[3]
                , (LinearLayout) bindings[1]
                , (ImageView) bindings[4]
                , (TextView) bindings[2]
        );

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There is nothing to write to views; clearing the flag just ends the pending state.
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
        // No variables are declared, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
