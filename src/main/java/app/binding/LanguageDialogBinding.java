/*
 * Binds the language dialog. A RecyclerView and a ShadowLayout are found by id, while the
 * ShadowLayout root and the cancel TextView come from their binding tags. Construction ends with
 * invalidateAll(), so the first executeBindings() pass fills tvCancel with the localized "cancel"
 * text through TextLocalizer. Later passes do so again only after another invalidateAll().
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.lihang.ShadowLayout;

import app.text.TextLocalizer;
import trade.markets.profile.R;

public class LanguageDialogBinding extends LanguageDialogBindingBase {

    /**
     * Ids fill slots 2 and 3. Slot 0 (root) and slot 1 (tvCancel) are absent because they are
     * found by tag.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final ShadowLayout rootLayout;
    public long dirtyFlags;

    static {
        viewsWithIds.put(R.id.rvLanguage, 2);
        viewsWithIds.put(R.id.slCancel, 3);
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // tvCancel is the only view with bound text. It is filled when bit 1 is set, which invalidateAll()
        // does.
        if ((flags & 1) != 0) {
            TextLocalizer.setTextLocalized(this.tvCancel, "cancel");
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    public LanguageDialogBinding(DataBindingComponent dataBindingComponent, View view) {
        // Four slots, indexes 0 to 3, which the next constructor reads.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 4, null, viewsWithIds));
    }

    public LanguageDialogBinding(DataBindingComponent dataBindingComponent, View view, Object[] views) {
        super(dataBindingComponent, view, 0, (RecyclerView) views[2], (ShadowLayout) views[3], (TextView) views[1]);
        // Every bit starts dirty. invalidateAll() then resets the flags to 1.
        this.dirtyFlags = -1;
        this.rootLayout = (ShadowLayout) views[0];
        this.rootLayout.setTag(null);
        // tvCancel's binding tag is cleared once the view is held in the field.
        this.tvCancel.setTag(null);
        setRootTag(view);
        invalidateAll();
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
