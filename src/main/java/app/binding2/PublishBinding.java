/*
 * Binds a publish screen layout with six slots: the root at 0, publishText at 1, and titleBar,
 * refresh, communityRv and slShare at 2 to 5. The last four go to RefreshBindingBase. Whenever
 * dirty bit 1 is set, which happens on construction and on each invalidateAll, the one binding
 * expression puts the localized text for key go_publish into publishText.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.text.TextLocalizer;

import com.dorvoFen.ui.customview.TitleBar;
import com.lihang.ShadowLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import trade.markets.community.R;

public class PublishBinding extends RefreshBindingBase {
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    public long dirtyFlags;
    public final TextView publishText;
    public final LinearLayout rootLayout;

    static {
        // Only slots 2 to 5 are mapped by id; slots 0 and 1 are not listed here.
        VIEW_ID_MAP.put(R.id.titleBar, 2);
        VIEW_ID_MAP.put(R.id.refresh, 3);
        VIEW_ID_MAP.put(R.id.communityRv, 4);
        VIEW_ID_MAP.put(R.id.slShare, 5);
    }

    public PublishBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, (ViewDataBinding.IncludedLayouts) null, VIEW_ID_MAP));
    }

    public PublishBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The base takes the list, the refresh layout, the share card and the title bar, which are
        // slots 4, 3, 5 and 2 in that order.
        super(dataBindingComponent, view, 0, (RecyclerView) objArr[4], (SmartRefreshLayout) objArr[3], (ShadowLayout) objArr[5], (TitleBar) objArr[2]);
        // All bits are set first; invalidateAll then narrows them to 1 and schedules the first
        // bind.
        this.dirtyFlags = -1;
        this.rootLayout = (LinearLayout) objArr[0];
        this.rootLayout.setTag(null);
        this.publishText = (TextView) objArr[1];
        // The tag is cleared once the view is captured, as for the root.
        this.publishText.setTag(null);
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
        long j;
        synchronized (this) {
            // The snapshot and the clear happen under the lock, so an invalidateAll racing with
            // the write below sets the bit again and is not lost.
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((j & 1) != 0) {
            // Reached only on the first bind or after invalidateAll, because nothing else sets bit
            // 1.
            TextLocalizer.setTextLocalized(this.publishText, "go_publish");
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never triggers a rebind.
        return false;
    }
}
