/*
 * Binds an insights-input layout whose only dynamic content is a localized hint on the EditText
 * and a localized publish label. The constructor resolves five view slots, clears binding tags on
 * the root, input and publish views, and calls invalidateAll. That sets dirty bit 0x1 and requests
 * a rebind, and executeBindings then writes both strings once per invalidation.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvoFen.ui.customview.TitleBar;

import app.text.TextLocalizer;
import trade.markets.community.R;

public class InsightsBinding extends AbstractInsightsBinding {

    public static final SparseIntArray viewIdIndex = new SparseIntArray();

    public long dirtyFlags = -1L;


    public final LinearLayout rootLayout;

    static {
        // Only the TitleBar and the RecyclerView are found by id, in slots 3 and 4; slots 0 to 2
        // come from tagged views.
        viewIdIndex.put(R.id.titleBar, 3);
        viewIdIndex.put(R.id.rvImg, 4);
    }

    public InsightsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIdIndex));
    }


    public InsightsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the EditText, 2 the publish TextView, 3 the TitleBar and 4 the RecyclerView;
        // slot 0, the root, is kept here as rootLayout.
        super(bindingComponent, root, 0
                , (EditText) bindings[1]
                , (RecyclerView) bindings[4]
                , (TitleBar) bindings[3]
                , (TextView) bindings[2]
        );
        this.inputEdit.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.publishText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and reset under one lock, so an invalidation during this pass survives for the
        // next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            TextLocalizer.setHintText(this.inputEdit, "insights");
            TextLocalizer.setTextLocalized(this.publishText, "publish");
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
