/*
 * Binds a community post layout on top of ProfileBindingBase, whose fields receive the views this
 * class locates. mapBindings fills 15 slots, 13 of them through the ids in viewIdIndex, and the
 * constructor passes the cast slots straight to the superclass. The only bound value is the
 * tagText label, localized as "trade" whenever dirty bit 0x1 is set. invalidateAll sets that bit
 * and requests a rebind, and executeBindings consumes it.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.text.TextLocalizer;
import com.belrovio.customview.roundimage.RoundedImageView;
import com.dorvoFen.ui.customview.TitleBar;
import com.lihang.ShadowLayout;

import trade.markets.community.R;

public class CommunityPostItemBinding extends ProfileBindingBase {

    /**
     * Ids map to slots 2 to 14; slots 0 and 1, a LinearLayout and a TextView, come from tagged
     * views.
     */
    public static final SparseIntArray viewIdIndex = new SparseIntArray();

    public long dirtyFlags = -1L;

    static {
        viewIdIndex.put(R.id.titleBar, 2);
        viewIdIndex.put(R.id.clContent, 3);
        viewIdIndex.put(R.id.clTopInfo, 4);
        viewIdIndex.put(R.id.tvHeader, 5);
        viewIdIndex.put(R.id.tvName, 6);
        viewIdIndex.put(R.id.tvTime, 7);
        viewIdIndex.put(R.id.tvContent, 8);
        viewIdIndex.put(R.id.ivCommunityOrder, 9);
        viewIdIndex.put(R.id.ivCommunityPredict, 10);
        viewIdIndex.put(R.id.clTrade, 11);
        viewIdIndex.put(R.id.tvSymbol, 12);
        viewIdIndex.put(R.id.tvChg, 13);
        viewIdIndex.put(R.id.tvPrice, 14);
    }

    public CommunityPostItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, viewIdIndex));
    }


    /**
     * Slots are cast in the order the superclass constructor declares its parameters, not in slot
     * order; a mismatched cast fails with ClassCastException at construction.
     */
    public CommunityPostItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ShadowLayout) bindings[3]
                , (ConstraintLayout) bindings[4]
                , (ShadowLayout) bindings[11]
                , (RoundedImageView) bindings[9]
                , (ImageView) bindings[10]

                , (LinearLayout) bindings[0]
                , (TitleBar) bindings[2]
                , (TextView) bindings[13]
                , (TextView) bindings[8]
                , (TextView) bindings[5]
                , (TextView) bindings[6], (TextView) bindings[14]
                , (TextView) bindings[12]
                , (TextView) bindings[7]
                , (TextView) bindings[1]
        );
        // Clears binding tags on headerLayout and tagText, then links the binding to root before
        // the first invalidateAll.
        this.headerLayout.setTag(null);
        this.tagText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void executeBindings() {
        // Takes and resets the flags in one synchronized step, so no invalidation is lost between
        // the read and the reset.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            TextLocalizer.setTextLocalized(this.tagText, "trade");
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
