/*
 * Holds the reminder layout's close icon, description and two localized labels as final public
 * fields, assigned once from the subclass's mapped slots.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ReminderBindingBase extends ViewDataBinding {

    public final ImageView ivClose;
    public final TextView tvDes;
    public final TextView tvLowVersionReminder;
    public final TextView tvGoUpdate;

    public ReminderBindingBase(Object obj, View view, int i, ImageView ivClose, TextView tvDes, TextView tvLowVersionReminder, TextView tvGoUpdate) {
        // ReminderBinding passes 0 for i, so no local field is observed.
        super(obj, view, i);
        this.ivClose = ivClose;
        this.tvDes = tvDes;
        this.tvLowVersionReminder = tvLowVersionReminder;
        this.tvGoUpdate = tvGoUpdate;
    }
}
