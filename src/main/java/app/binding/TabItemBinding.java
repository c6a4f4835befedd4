/*
 * Binds a tab item layout whose root is a FrameLayout. mapBindings fills a four-slot array from
 * the id table. Slots 1 to 3 go to the base fields, and slot 0 is kept as rootFrame. There are no
 * variables, so the flag only tracks the rebind requested in the constructor.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import trade.markets.profile.R;

public class TabItemBinding extends TabItemBaseBinding {

    /**
     * The view with id rootView is slot 1, not the binding root; slot 0 is kept for the outer
     * FrameLayout.
     */
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();

    //stores array of mappings (viewId -> index) for every view in hierarchy:
    static {
        VIEW_INDEXES.put(R.id.rootView, 1);
        VIEW_INDEXES.put(R.id.ivIcon, 2);
        VIEW_INDEXES.put(R.id.tvTitle, 3);
    }

    public long dirtyFlags = -1;

    /**
     * The outer FrameLayout from slot 0. It is a different view from the base class rootLayout,
     * which comes from slot 1.
     */
    public final FrameLayout rootFrame;

    public TabItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root,
                        4,
                        null,
                        VIEW_INDEXES)
        );
    }

    public TabItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base order of icon, layout and title, which are slots 2, 1 and 3.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[1]
                , (TextView) bindings[3]

        );

        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        setRootTag(root);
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
        // Every variable id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
