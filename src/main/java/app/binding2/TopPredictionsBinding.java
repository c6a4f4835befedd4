/*
 * Binds a top-predictions layout of twelve slots: the root LinearLayout at 0, a title text at 1,
 * and ten views mapped by id at 2 to 11, all passed to StatisticsBindingBase. Only titleText has a
 * binding expression. executeBindings sets its localized text for key predicting_products_top when
 * dirty bit 1 is set. Because the root and title live in the base, this class clears their tags
 * through the inherited fields and keeps no view fields of its own.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.text.TextLocalizer;

import trade.markets.community.R;

public class TopPredictionsBinding extends StatisticsBindingBase {
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    public long dirtyFlags;

    static {
        VIEW_ID_MAP.put(R.id.clRootView, 2);
        VIEW_ID_MAP.put(R.id.viewLine, 3);
        VIEW_ID_MAP.put(R.id.tvUserName, 4);
        VIEW_ID_MAP.put(R.id.tvContentA, 5);
        VIEW_ID_MAP.put(R.id.tvContentB, 6);
        VIEW_ID_MAP.put(R.id.tvContentC, 7);
        VIEW_ID_MAP.put(R.id.ivTop1, 8);
        VIEW_ID_MAP.put(R.id.tvTop1, 9);
        VIEW_ID_MAP.put(R.id.rvTop, 10);
        VIEW_ID_MAP.put(R.id.tvStatisticPeriod, 11);
    }

    public TopPredictionsBinding(DataBindingComponent dataBindingComponent, View view) {
        // 12 slots, one more than the highest mapped index, 11.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 12, (ViewDataBinding.IncludedLayouts) null, VIEW_ID_MAP));
    }

    public TopPredictionsBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The slots map as follows: 2 clRootView, 8 top1Image, 0 rootLayout, 10 recyclerView, 5 to
        // 7 contentA to contentC, 11 statisticPeriodText, 9 top1Text, 1 titleText, 4 userNameText,
        // 3 divider.
        super(dataBindingComponent, view, 0, (ConstraintLayout) objArr[2], (ImageView) objArr[8], (LinearLayout) objArr[0], (RecyclerView) objArr[10], (TextView) objArr[5], (TextView) objArr[6], (TextView) objArr[7], (TextView) objArr[11], (TextView) objArr[9], (TextView) objArr[1], (TextView) objArr[4], (View) objArr[3]);
        this.dirtyFlags = -1;
        // This runs after super, so the inherited fields are already set.
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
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
            j = this.dirtyFlags;
            // Snapshot and clear happen together under the lock, so a concurrent invalidateAll
            // re-marks the binding instead of being lost.
            this.dirtyFlags = 0;
        }
        if ((j & 1) != 0) {
            // Runs only on the first bind or after invalidateAll, the only place that sets bit 1.
            TextLocalizer.setTextLocalized(this.titleText, "predicting_products_top");
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no rebind is requested.
        return false;
    }
}
