/*
 * Binds an account-selection layout whose only dynamic content is three localized labels for
 * cancel, confirm and the selection hint. The first constructor locates the views through
 * mapBindings and viewIdIndex. The second casts each slot, clears binding tags and calls
 * invalidateAll, which sets dirty bit 0x1 and requests a rebind. executeBindings consumes the bit
 * and sets the labels; with no variables bound, they are written again only after another
 * invalidateAll.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.lihang.ShadowLayout;

import app.text.TextLocalizer;
import trade.markets.community.R;

public class AccountSelectBinding extends AbstractAccountSelectBinding {

    /**
     * Maps four view ids to array slots 4 to 7; mapBindings fills slots 0 to 3 from views carrying
     * binding tags instead.
     */
    public static final SparseIntArray viewIdIndex = new SparseIntArray();

    /**
     * Bit 0x1 marks the labels as pending; the starting -1 is replaced by 0x1 when the constructor
     * calls invalidateAll.
     */
    public long dirtyFlags = -1L;


    public final ShadowLayout rootLayout;

    static {
        viewIdIndex.put(R.id.ivClose, 4);
        viewIdIndex.put(R.id.rvAccount, 5);
        viewIdIndex.put(R.id.slCancel, 6);
        viewIdIndex.put(R.id.slDetermine, 7);
    }

    public AccountSelectBinding(DataBindingComponent bindingComponent, View root) {
        // Allocates 8 slots, covering indices 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, viewIdIndex));
    }


    /**
     * Slot 0 is the root ShadowLayout, 1 the hint text, 2 the cancel text and 3 the confirm text;
     * slots 4 to 7 are the views found by id.
     */
    public AccountSelectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[4]
                , (RecyclerView) bindings[5]
                , (ShadowLayout) bindings[6]
                , (ShadowLayout) bindings[7]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[1]
        );
        this.rootLayout = (ShadowLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cancelText.setTag(null);
        this.confirmText.setTag(null);
        this.selectHintText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Copies and clears the flags under one lock, so an invalidateAll that arrives during this
        // pass sets the bit again for the next pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            TextLocalizer.setTextLocalized(this.cancelText, "cancel");
            TextLocalizer.setTextLocalized(this.confirmText, "confirm");
            TextLocalizer.setTextLocalized(this.selectHintText, "please_select_account");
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
