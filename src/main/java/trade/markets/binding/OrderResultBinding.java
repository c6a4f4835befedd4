/*
 * Binds the order result layout, whose one expression sets the shut-off text from a localized key.
 * The seven views mapped by id are passed up to ShadowLayoutsBinding, and the root and shutOffText
 * are kept here. A single dirty bit, set by the constructor and invalidateAll, decides when
 * executeBindings rewrites the text.
 */
package trade.markets.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;

import app.text.TextLocalizer;
import trade.markets.markets.R;

public class OrderResultBinding extends ShadowLayoutsBinding {
    // View ids without binding expressions, mapped to their slot in the bound views array
    public static final SparseIntArray ID_MAP;

    static {
        ID_MAP = new SparseIntArray();
        // These ids fill slots 2 to 8; slot 0 is the root and slot 1 is the shut-off text view.
        ID_MAP.put(R.id.orderResultIcon, 2);
        ID_MAP.put(R.id.orderResultTip, 3);
        ID_MAP.put(R.id.orderInfoLay, 4);
        ID_MAP.put(R.id.orderInfo, 5);
        ID_MAP.put(R.id.closeTv, 6);
        ID_MAP.put(R.id.checkOrderLay, 7);
        ID_MAP.put(R.id.checkOrderTv, 8);
    }

    public final LinearLayout root;

    public final TextView shutOffText;

    public long dirtyFlags = -1;

    public OrderResultBinding(DataBindingComponent bindingComponent, View root) {
        // Nine array slots, indices 0 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, ID_MAP));
    }

    public OrderResultBinding(DataBindingComponent bindingComponent, View root, Object[] viewList) {
        // Slots are passed in this order: 7 check-order layout, 8 its text, 6 close layout, 5
        // order info text, 4 order info layout, 2 result icon, 3 result tip, matching the id map
        // above.
        super(bindingComponent, root, 0, (ShadowLayout) viewList[7], (TextView) viewList[8],
                (ShadowLayout) viewList[6], (TextView) viewList[5], (ShadowLayout) viewList[4],
                (ImageView) viewList[2], (TextView) viewList[3]);

        this.root = (LinearLayout) viewList[0];
        this.root.setTag(null);

        this.shutOffText = (TextView) viewList[1];
        this.shutOffText.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so an invalidation that happens during
        // the write is kept for the next pass.
        synchronized (OrderResultBinding.this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Only bit 0x01 exists; the initial -1 and every invalidateAll set it.
        if ((dirtyFlags & 0x01L) != 0) {
            TextLocalizer.setTextLocalized(shutOffText, "shut_off");
        }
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
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are bound, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
