/*
 * Binds the update dialog into a ten-slot array. Seven views, including a NumberProgressBar, are
 * found by id, and the root FrameLayout plus the tvNewVersions and tvGoUpdate labels come from
 * binding tags. The constructor passes nine views to UpdateDialogBindingBase, clears the labels'
 * tags, tags the root and calls invalidateAll(). The first rebind then sets the two labels from
 * the keys "new_versions" and "go_update". No variable is accepted, and the binding never writes
 * the progress bar, the description or the version text.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.text.TextLocalizer;
import trade.markets.appupdate.view.NumberProgressBar;
import trade.markets.profile.R;

public class UpdateDialogBinding extends UpdateDialogBindingBase {

    /**
     * Ids fill slots 3 to 9. Slots 1 and 2 are the tagged labels, and slot 0 is the root.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final FrameLayout rootLayout;
    public long dirtyFlags;

    static {
        viewsWithIds.put(R.id.ivTop, 3);
        viewsWithIds.put(R.id.clUpdateContent, 4);
        viewsWithIds.put(R.id.tvVersion, 5);
        viewsWithIds.put(R.id.scrollContent, 6);
        viewsWithIds.put(R.id.tvDes, 7);
        viewsWithIds.put(R.id.progressBar, 8);
        viewsWithIds.put(R.id.ivClose, 9);
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Bit 1 is the only bit tested, and invalidateAll() sets it.
        if ((flags & 1) != 0) {
            TextLocalizer.setTextLocalized(this.tvNewVersions, "new_versions");
            TextLocalizer.setTextLocalized(this.tvGoUpdate, "go_update");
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

    public UpdateDialogBinding(DataBindingComponent dataBindingComponent, View view) {
        // Ten slots, indexes 0 to 9, which the next constructor reads.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 10, null, viewsWithIds));
    }

    public UpdateDialogBinding(DataBindingComponent dataBindingComponent, View view, Object[] views) {
        // The base parameter order differs from slot order. views[4] comes first as
        // clUpdateContent, and views[1] and views[2] become tvNewVersions and tvGoUpdate.
        super(dataBindingComponent, view, 0, (LinearLayout) views[4], (ImageView) views[9], (ImageView) views[3], (NumberProgressBar) views[8], (ScrollView) views[6], (TextView) views[7], (TextView) views[1], (TextView) views[2], (TextView) views[5]);
        // Every bit starts dirty. invalidateAll() then resets the flags to 1.
        this.dirtyFlags = -1;
        this.rootLayout = (FrameLayout) views[0];
        this.rootLayout.setTag(null);
        this.tvNewVersions.setTag(null);
        this.tvGoUpdate.setTag(null);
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
