/*
 * Binds the home screen layout. mapBindings fills 25 slots, and 23 of them go to BaseHomeBinding,
 * with the two ViewStubs wrapped in ViewStubProxy. This class keeps the FrameLayout root and the
 * network error text, whose localized text is set on the rebind after each invalidateAll. Every
 * executeBindings also runs executeBindingsOn for the banner and guide stub bindings once those
 * stubs are inflated, so their content is rebound along with this screen.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.viewpager2.widget.ViewPager2;

import com.belrovio.weight.UnicornTextSwitcher;
import com.lihang.ShadowLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

import trade.markets.home.R;
import trade.markets.home.weight.HomeAdDialogView;

public class HomeBinding extends BaseHomeBinding  {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        // Slots 2 to 24 are looked up by id. Slots 0 and 1, the root and the error text, are found
        // by tag and have their tags cleared in the constructor.
        VIEW_IDS.put(R.id.llHomeRoot, 2);
        VIEW_IDS.put(R.id.networkErrorLay, 3);
        VIEW_IDS.put(R.id.ivUserCenter, 4);
        VIEW_IDS.put(R.id.redDot, 5);
        VIEW_IDS.put(R.id.slSearch, 6);
        VIEW_IDS.put(R.id.tvInputSymbolTip, 7);
        VIEW_IDS.put(R.id.ivService, 8);
        VIEW_IDS.put(R.id.tvServiceCircle, 9);
        VIEW_IDS.put(R.id.ivNotice, 10);
        VIEW_IDS.put(R.id.tvMsgCountCircle, 11);
        VIEW_IDS.put(R.id.tvMsgCount, 12);
        VIEW_IDS.put(R.id.viewStubBanner, 13);
        VIEW_IDS.put(R.id.viewStubGuide, 14);
        VIEW_IDS.put(R.id.llSwitcher, 15);
        VIEW_IDS.put(R.id.textSwitcher, 16);
        VIEW_IDS.put(R.id.magicIndicator, 17);
        VIEW_IDS.put(R.id.viewLine, 18);
        VIEW_IDS.put(R.id.homeVp, 19);
        VIEW_IDS.put(R.id.ivDrag, 20);
        VIEW_IDS.put(R.id.floatingImg, 21);
        VIEW_IDS.put(R.id.floatingClose, 22);
        VIEW_IDS.put(R.id.whiteMask, 23);
        VIEW_IDS.put(R.id.mAdDialogView, 24);
    }
    // views
    public final FrameLayout root;
    public final TextView networkErrorText;

    public HomeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 25 slots cover indexes 0 to 24.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, null, VIEW_IDS));
    }
    public HomeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                0
                , (ImageView) bindings[22]
                , (ImageView) bindings[21]
                , (ViewPager2) bindings[19]
                , (RelativeLayout) bindings[20]
                , (ImageView) bindings[10]
                , (ImageView) bindings[8]
                , (TextView) bindings[4]
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[15]
                , (HomeAdDialogView) bindings[24]
                , (MagicIndicator) bindings[17]
                , (LinearLayout) bindings[3]
                , (View) bindings[5]
                , (ShadowLayout) bindings[6]
                , (UnicornTextSwitcher) bindings[16]
                , (TextView) bindings[7]
                , (TextView) bindings[12]
                , (TextView) bindings[11]
                , (TextView) bindings[9]
                , (View) bindings[18]
                , new ViewStubProxy((ViewStub) bindings[13])
                , new ViewStubProxy((ViewStub) bindings[14])
                , (View) bindings[23]
        );
        // views
        this.root = (FrameLayout) bindings[0];
        this.root.setTag(null);
        this.networkErrorText = (TextView) bindings[1];
        this.networkErrorText.setTag(null);
        // Registers this binding as the containing binding of each stub, so whatever binding the
        // stub produces on inflation is linked to this one.
        viewStubBanner.setContainingBinding(this);
        viewStubGuide.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only invalidateAll sets bit 0, so the error text is localized once per invalidateAll,
        // not on every pass.
        if ((dirtyFlags & 0x1L) != 0) {
            app.text.TextLocalizer.setTextLocalized(this.networkErrorText, "network_unavailable");
        }
        // Runs regardless of dirty flags: an inflated stub binding is rebound on every pass of
        // this binding, while a stub not yet inflated reports null and is skipped.
        if(viewStubBanner.getBinding() != null) {
            executeBindingsOn(viewStubBanner.getBinding());
        }
        if(viewStubGuide.getBinding() != null) {
            executeBindingsOn(viewStubGuide.getBinding());
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Looks only at this binding's own flag; pending work in the stub bindings is not
            // reported here.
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

    // dirty flag
    public    long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Always false: the layout declares no variables, so every id is rejected.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
