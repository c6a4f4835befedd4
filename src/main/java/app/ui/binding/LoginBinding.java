/*
 * Binds the login layout. mapBindings gathers seven views into an array, the constructor passes
 * five of them to the base class and keeps the root and one text view, and invalidateAll then
 * schedules the first executeBindings. Dirty bit 0x1 is the only flag; when it is set, two text
 * views receive localized strings. No variables are accepted.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.lihang.ShadowLayout;

import app.text.TextLocalizer;

import trade.markets.dlsm.R;

public class LoginBinding extends LoginBindingBase {

    /**
     * Maps the ids of untagged views to slots 3 to 6; slots 0 to 2 are filled from views that
     * carry binding tags.
     */
    public static final SparseIntArray sViewsWithIds;

    public final TextView mboundView1;
    public final FrameLayout mboundView0;

    public long mDirtyFlags = -1L;

    public LoginBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    public LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's parameter order: guideNext is slot 5, guidePoint 4,
        // skip 1, slLogin 6 and vp2 3.
        super(bindingComponent, root, 0
                , (ImageView) bindings[5]
                , (ImageView) bindings[4]
                , (TextView) bindings[1]
                , (ShadowLayout) bindings[6]
                , (ViewPager2) bindings[3]
        );
        this.mDirtyFlags = -1L;
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[2];
        this.mboundView1.setTag(null);
        this.skip.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vp2, 3);
        sViewsWithIds.put(R.id.guidePoint, 4);
        sViewsWithIds.put(R.id.guideNext, 5);
        sViewsWithIds.put(R.id.slLogin, 6);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags under the lock means an invalidateAll racing with this
        // pass sets them again and forces another pass, so it is not lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Example: after construction the flags are 0x1, so 0x1 & 0x1 is nonzero and both texts
        // are set; a second pass without invalidation reads 0 and changes nothing.
        if ((dirtyFlags & 0x1L) != 0) {
            TextLocalizer.setTextLocalized(this.mboundView1, "login_or_register");
            TextLocalizer.setTextLocalized(this.skip, "skip");
        }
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
