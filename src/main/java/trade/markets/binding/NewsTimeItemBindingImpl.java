/*
 * Builds a binding for a news row whose root is a ConstraintLayout, passing seven views located by
 * ID to AbstractLabeledImageBinding. Like the other item bindings, it holds no data expressions.
 * Its dirty flag therefore only records that a pass was requested, and executeBindings clears it.
 */
package trade.markets.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import trade.markets.markets.R;

public class NewsTimeItemBindingImpl extends AbstractLabeledImageBinding {

    // views
    @Nullable
    public final ConstraintLayout rootLayout;
    // dirty flag
    public long mDirtyFlags = -1;
    /**
     * Slots 3 and 7 hold plain View instances; the remaining IDs map to text, image and label
     * views.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        sViewIds.put(R.id.newsContent, 1);
        sViewIds.put(R.id.tvNewsTime, 2);
        sViewIds.put(R.id.view_time, 3);
        sViewIds.put(R.id.newsWires, 4);
        sViewIds.put(R.id.newsImg, 5);
        sViewIds.put(R.id.linLabel, 6);
        sViewIds.put(R.id.view, 7);
    }


    public NewsTimeItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewIds));
    }

    public NewsTimeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor's parameters, with the two plain views last,
        // as slot 7 then slot 3.
        super(bindingComponent, root, 0
                , (com.belrovio.customview.LabelsView) bindings[6]
                , (android.widget.TextView) bindings[1]
                , (com.belrovio.customview.roundimage.RoundedImageView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (android.view.View) bindings[7]
                , (android.view.View) bindings[3]
        );
        // Slot 0 is the root. If the layout's root were not a ConstraintLayout, this cast would
        // throw during construction.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public void executeBindings() {
        // No expressions exist, so the pass clears the flag and does nothing else.
        synchronized (this) {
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
