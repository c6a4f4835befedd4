/*
 * Binds the two-tab analysis layout: it maps nine view slots, stores them in the base class, and
 * on rebind writes localized titles on the two radio buttons. Construction ends in invalidateAll,
 * which sets flag 0x1 and requests a rebind; executeBindings takes and clears that flag under the
 * lock, then sets the texts. There are no variables or observed fields, so only invalidateAll
 * makes the titles be written again.
 */
package trade.markets.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.text.TextLocalizer;
import trade.markets.markets.R;

public class AnalysisTabsBinding extends AbstractAnalysisTabsBinding  {

    /**
     * Slots 3 to 8 come from view ids; slots 0 to 2 are the tagged root layout and the two radio
     * buttons.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.mAnalysisRg, 3);
        VIEW_IDS.put(R.id.mViewPager2, 4);
        VIEW_IDS.put(R.id.mAccountStatusLay, 5);
        VIEW_IDS.put(R.id.mStatusIcon, 6);
        VIEW_IDS.put(R.id.mStatusTip, 7);
        VIEW_IDS.put(R.id.mStatusAction, 8);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public AnalysisTabsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, VIEW_IDS));
    }
    public AnalysisTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RadioGroup) bindings[3]
            , (android.widget.RadioButton) bindings[1]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            );
        this.newsRadio.setTag(null);
        this.sentimentRadio.setTag(null);
        // Slot 0 is the root LinearLayout, kept only in this subclass.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            // newsRadio takes the key news_analytics and sentimentRadio the key
            // sentiment_analytics; calling invalidateAll again is the only way here to rewrite
            // them.
            TextLocalizer.setTextLocalized(this.newsRadio, "news_analytics");
            TextLocalizer.setTextLocalized(this.sentimentRadio, "sentiment_analytics");
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false: this layout declares no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
