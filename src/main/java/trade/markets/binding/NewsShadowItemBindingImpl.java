/*
 * Fills a NewsItemBinding from a layout whose child views are all located by ID, using eight slots
 * with the root at 0. No data is bound. The constructor marks the binding dirty and schedules a
 * pass, and executeBindings only clears that flag.
 */
package trade.markets.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import trade.markets.markets.R;

public class NewsShadowItemBindingImpl extends NewsItemBinding {

    // views
    @Nullable
    public final LinearLayout rootLayout;
    // dirty flag
    public long mDirtyFlags = -1;
    /**
     * Each ID maps to the slot the second constructor reads. Changing a slot here requires the
     * matching cast there, or a view lands in the wrong field or the cast throws.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        sViewIds.put(R.id.newsContent, 1);
        sViewIds.put(R.id.tvNewsTime, 2);
        sViewIds.put(R.id.newsWires, 3);
        sViewIds.put(R.id.slNews, 4);
        sViewIds.put(R.id.newsImg, 5);
        sViewIds.put(R.id.linLabel, 6);
        sViewIds.put(R.id.line, 7);
    }


    public NewsShadowItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewIds));
    }public NewsShadowItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, not slot order: slot 6, the
        // label list, comes first and slot 2, the time text, comes last.
        super(bindingComponent, root, 0
            , (com.belrovio.customview.LabelsView) bindings[6]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (com.belrovio.customview.roundimage.RoundedImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (com.lihang.ShadowLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so the library can look it up again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used; any non-zero value makes hasPendingBindings report true.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
