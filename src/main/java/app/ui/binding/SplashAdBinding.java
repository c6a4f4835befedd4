/*
 * Binds a splash screen layout and fills two texts by key through TextLocalizer. mapBindings fills
 * a seven-slot array: slots 3 to 6 come from the id table, and slots 1 and 2 from their binding
 * tags. The constructor hands five views to ShadowBindingBase and keeps the root and a second text
 * view itself. invalidateAll() sets bit 1, and executeBindings() writes both texts only when that
 * bit was set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.lihang.ShadowLayout;

import app.text.TextLocalizer;
import trade.markets.dlsm.R;

public class SplashAdBinding extends ShadowBindingBase {

    /**
     * Only slots 3 to 6 are listed. Slots 1 and 2 are text views whose tags the constructor clears
     * after they are found.
     */
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();

    static {
        VIEW_INDEXES.put(R.id.ivStart, 3);
        VIEW_INDEXES.put(R.id.ivAdImg, 4);
        VIEW_INDEXES.put(R.id.mSkip, 5);
        VIEW_INDEXES.put(R.id.mLookDetail, 6);
    }

    public long dirtyFlags = -1;

    public final RelativeLayout rootLayout;
    public final TextView lookDetailText;

    public SplashAdBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, VIEW_INDEXES));
    }

    public SplashAdBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[4]
                , (ImageView) bindings[3]
                , (ShadowLayout) bindings[6]
                , (ShadowLayout) bindings[5]
                , (TextView) bindings[1]
        );

        // textLabel is declared in ShadowBindingBase. Its binding tag is cleared here, along with
        // the tags of the root and the second text view.
        this.textLabel.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.lookDetailText = (TextView) bindings[2];
        this.lookDetailText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Bit 1 is set by invalidateAll() and also by the starting -1, so the first pass after
        // construction writes both texts.
        if ((dirtyFlags & 1) != 0) {
            TextLocalizer.setTextLocalized(this.textLabel, "skip");
            TextLocalizer.setTextLocalized(this.lookDetailText, "click_to_view_details");
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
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
