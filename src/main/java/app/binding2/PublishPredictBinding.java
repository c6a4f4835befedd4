/*
 * Binds a publish-prediction layout: a TitleBar, content containers, a localized publish label and
 * one lazily inflated prediction section held in a ViewStubProxy. The constructor casts seven
 * slots, keeps the root LinearLayout as rootLayout3 and links the proxy to this binding. It then
 * calls invalidateAll, which sets dirty bit 0x1. executeBindings localizes the label when that bit
 * is set, and once the stub is inflated it always forwards to the stub's binding.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewStubProxy;

import com.dorvoFen.ui.customview.TitleBar;

import app.text.TextLocalizer;
import trade.markets.community.R;

public class PublishPredictBinding extends AbstractPublishPredictBinding {
    /**
     * Ids map to slots 2 to 6; slot 0, the root, and slot 1, the publish TextView, come from
     * tagged views and have their tags cleared in the constructor.
     */
    public static final SparseIntArray viewIdIndex = new SparseIntArray();

    public long dirtyFlags = -1L;


    public final LinearLayout rootLayout3;


    static {
        viewIdIndex.put(R.id.titleBar, 2);
        viewIdIndex.put(R.id.flContent, 3);
        viewIdIndex.put(R.id.clContent, 4);
        viewIdIndex.put(R.id.tvContent, 5);
        viewIdIndex.put(R.id.viewPredict, 6);
    }

    public PublishPredictBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIdIndex));
    }


    public PublishPredictBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[4]
                , (FrameLayout) bindings[3]
                , (TitleBar) bindings[2]
                , (TextView) bindings[5]
                , (TextView) bindings[1]

                , new ViewStubProxy((ViewStub) bindings[6])
        );
        this.rootLayout3 = (LinearLayout) bindings[0];
        this.rootLayout3.setTag(null);
        this.publishText.setTag(null);
        // Ties the proxy to this binding before setRootTag and invalidateAll, so a section
        // inflated later is attached to this parent.
        this.predictStub.setContainingBinding(this);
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
            TextLocalizer.setTextLocalized(this.publishText, "publish");
        }
        // Skipped while the stub is uninflated; once it is inflated, its pending bindings run on
        // each pass of this binding, whether or not 0x1 was set.
        if (this.predictStub.getBinding() != null) {
            executeBindingsOn(this.predictStub.getBinding());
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
