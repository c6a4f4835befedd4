/*
 * Binds a one-view item layout. The constructor maps two slots, the root ConstraintLayout at 0 and
 * R.id.itemContent at 1, and passes the text view to CaptionBaseBinding. It then marks the binding
 * dirty. Nothing is bound to data, so executeBindings only resets the flags, and
 * hasPendingBindings is true only until that happens.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import trade.markets.profile.R;

public class ItemContentBinding extends CaptionBaseBinding {

    /**
     * Holds one entry: the item's text view goes to slot 1, which the constructor casts to
     * TextView.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final ConstraintLayout rootLayout;
    public long dirtyFlags;

    static {
        viewsWithIds.put(R.id.itemContent, 1);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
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

    public ItemContentBinding(DataBindingComponent dataBindingComponent, View view) {
        // Two slots: index 0 for the root and index 1 for the single listed id.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 2, null, viewsWithIds));
    }

    public ItemContentBinding(DataBindingComponent dataBindingComponent, View view, Object[] views) {
        super(dataBindingComponent, view, 0, (TextView) views[1]);
        // Every bit starts dirty. invalidateAll() at the end of the constructor then resets the flags to 1.
        this.dirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) views[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is accepted, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
