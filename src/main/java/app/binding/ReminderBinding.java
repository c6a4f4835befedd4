/*
 * Binds the low-version reminder layout. The close icon and description are found by id, while the
 * root and two labels come from binding tags. The constructor hands the views to
 * ReminderBindingBase, clears the labels' tags, tags the root with the binding and calls
 * invalidateAll(). The first rebind pass then sets the labels from the keys "low_version_reminder"
 * and "go_update". No variable is accepted, and the texts are set again only after another
 * invalidateAll().
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.text.TextLocalizer;
import trade.markets.profile.R;

public class ReminderBinding extends ReminderBindingBase {

    /**
     * Ids fill slots 3 and 4. The root (0) and the two localized labels (1 and 2) are found by
     * tag.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final ConstraintLayout rootLayout;
    public long dirtyFlags;

    static {
        viewsWithIds.put(R.id.ivClose, 3);
        viewsWithIds.put(R.id.tvDes, 4);
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Bit 1 is the only bit tested, and invalidateAll() sets exactly that bit, so each pass
        // following it writes both labels.
        if ((flags & 1) != 0) {
            TextLocalizer.setTextLocalized(this.tvLowVersionReminder, "low_version_reminder");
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

    public ReminderBinding(DataBindingComponent dataBindingComponent, View view) {
        // Five slots: the root at 0, tvLowVersionReminder at 1, tvGoUpdate at 2, and the listed
        // ids at 3 and 4.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 5, null, viewsWithIds));
    }

    public ReminderBinding(DataBindingComponent dataBindingComponent, View view, Object[] views) {
        super(dataBindingComponent, view, 0, (ImageView) views[3], (TextView) views[4], (TextView) views[1], (TextView) views[2]);
        // Every bit starts dirty. invalidateAll() then resets the flags to 1.
        this.dirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) views[0];
        this.rootLayout.setTag(null);
        this.tvLowVersionReminder.setTag(null);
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
