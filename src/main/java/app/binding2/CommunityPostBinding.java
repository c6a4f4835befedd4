/*
 * Binds a community post item layout. Seven views are looked up: six go to
 * CommunityPostBindingBase and the root ConstraintLayout stays here. The dirty-flag cycle is the
 * same as in the other bindings, but executeBindings writes nothing. The binding therefore only
 * gives typed access to the views, and this class never sets their content.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belrovio.customview.roundimage.RoundedImageView;

import trade.markets.community.R;

public class CommunityPostBinding extends CommunityPostBindingBase {
    /**
     * Covers slots 1 to 6; slot 0, the root, is not listed.
     */
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    public long dirtyFlags;
    public final ConstraintLayout rootLayout;

    static {
        VIEW_ID_MAP.put(R.id.tvHeader, 1);
        VIEW_ID_MAP.put(R.id.tvName, 2);
        VIEW_ID_MAP.put(R.id.tvTime, 3);
        VIEW_ID_MAP.put(R.id.tvContent, 4);
        VIEW_ID_MAP.put(R.id.ivCommunityOrder, 5);
        VIEW_ID_MAP.put(R.id.ivCommunityPredic, 6);
    }

    public CommunityPostBinding(DataBindingComponent dataBindingComponent, View view) {
        // 7 slots: the root plus the six mapped views.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, (ViewDataBinding.IncludedLayouts) null, VIEW_ID_MAP));
    }

    public CommunityPostBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The base constructor takes the two image views first (slots 5 and 6), then the texts in
        // the order content, header, name, time (slots 4, 1, 2, 3).
        super(dataBindingComponent, view, 0, (RoundedImageView) objArr[5], (ImageView) objArr[6], (TextView) objArr[4], (TextView) objArr[1], (TextView) objArr[2], (TextView) objArr[3]);
        // All bits are set here, then invalidateAll narrows them to 1 and schedules a pass.
        this.dirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) objArr[0];
        this.rootLayout.setTag(null);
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
        // Only clears the pending flag; with no expressions there is nothing to write.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so this never triggers a rebind.
        return false;
    }
}
