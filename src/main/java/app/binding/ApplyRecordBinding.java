/*
 * Binds a layout of a title bar, a refresh container and a RecyclerView, with no data variables.
 * mapBindings fills a four-slot array using the id table, and the second constructor casts the
 * slots into the base fields. The flag methods only track whether the rebind scheduled by the
 * constructor has run.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvoFen.ui.customview.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import trade.markets.profile.R;

public class ApplyRecordBinding extends ApplyRecordBaseBinding {

    /**
     * Maps three view ids to slots 1 to 3. Slot 0 is the root LinearLayout, which gives the array
     * size 4 passed below.
     */
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();


    //stores array of mappings (viewId -> index) for every view in hierarchy:
    static {
        VIEW_INDEXES.put(R.id.titleApplicationRecord, 1);
        VIEW_INDEXES.put(R.id.refresh, 2);
        VIEW_INDEXES.put(R.id.rvApply, 3);
    }

    public long dirtyFlags = -1;

    public final LinearLayout rootLayout;

    public ApplyRecordBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root,
                        4,
                        null,
                        VIEW_INDEXES)
        );
    }

    public ApplyRecordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (SmartRefreshLayout) bindings[2]
                , (RecyclerView) bindings[3]

                , (TitleBar) bindings[1]
        );

        // The root's binding tag is cleared before setRootTag() stores this binding on the root
        // view.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only the flag is cleared, because no view value depends on data.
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
        // Every variable id is rejected because the layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
