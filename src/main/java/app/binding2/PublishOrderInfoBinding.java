/*
 * Binds a publish layout with a TitleBar, a content area, a localized status label and two lazily
 * inflated sections held as ViewStubProxy. The constructor wraps slots 5 and 6 in proxies and
 * links each proxy to this binding with setContainingBinding. executeBindings localizes the status
 * label when dirty bit 0x1 is set. Then, on every pass, it runs pending bindings of whichever
 * stubs have been inflated, so nested layouts rebind along with this one.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewStubProxy;

import com.dorvoFen.ui.customview.TitleBar;

import app.text.TextLocalizer;
import trade.markets.community.R;

public class PublishOrderInfoBinding extends AbstractTitleBarBinding {
    /**
     * Five ids map to slots 2 to 6; slot 0, the root LinearLayout, and slot 1, the status
     * TextView, are found by tag.
     */
    public static final SparseIntArray viewIdIndex = new SparseIntArray();

    public long dirtyFlags = -1L;


    public final LinearLayout rootLayout;

    static {
        viewIdIndex.put(R.id.titleBar, 2);
        viewIdIndex.put(R.id.flContent, 3);
        viewIdIndex.put(R.id.tvContent, 4);
        viewIdIndex.put(R.id.viewStubOrderInfo, 5);
        viewIdIndex.put(R.id.viewPredictionInfo, 6);
    }

    public PublishOrderInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIdIndex));
    }


    public PublishOrderInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[3]
                , (TitleBar) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[1]

                , new ViewStubProxy((ViewStub) bindings[6])
                , new ViewStubProxy((ViewStub) bindings[5])
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusText.setTag(null);
        // Links each proxy to this binding, so the binding of a layout inflated later from the
        // stub is attached to this one as its parent.
        this.orderInfoStub.setContainingBinding(this);
        this.predictionStub.setContainingBinding(this);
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
        if ((dirtyFlags & 0x1L) != 0) {
            TextLocalizer.setTextLocalized(this.statusText, "publish");
        }
        // getBinding stays null until the stub is inflated, so a section not yet shown is skipped;
        // this check runs on every pass, regardless of the dirty flags.
        if (this.orderInfoStub.getBinding() != null) {
            executeBindingsOn(this.orderInfoStub.getBinding());
        }
        if (this.predictionStub.getBinding() != null) {
            executeBindingsOn(this.predictionStub.getBinding());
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
            dirtyFlags = 0x1L;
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
