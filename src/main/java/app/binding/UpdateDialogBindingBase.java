/*
 * Holds the update dialog's views as final public fields: the content container, the close and top
 * images, the progress bar, the scrollable description, two localized labels and the version text.
 * UpdateDialogBinding assigns them once from its mapped slots, and they cannot be reassigned
 * afterwards.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import trade.markets.appupdate.view.NumberProgressBar;

public abstract class UpdateDialogBindingBase extends ViewDataBinding {

    public final LinearLayout clUpdateContent;
    public final ImageView ivClose;
    public final ImageView ivTop;
    /**
     * A NumberProgressBar from the app-update package. The binding itself never sets its progress.
     */
    public final NumberProgressBar progressBar;
    public final ScrollView scrollContent;
    public final TextView tvDes;
    public final TextView tvNewVersions;
    public final TextView tvGoUpdate;
    public final TextView tvVersion;

    public UpdateDialogBindingBase(Object obj, View view, int i, LinearLayout clUpdateContent, ImageView ivClose, ImageView ivTop, NumberProgressBar progressBar, ScrollView scrollContent, TextView tvDes, TextView tvNewVersions, TextView tvGoUpdate, TextView tvVersion) {
        // UpdateDialogBinding passes 0 for i, so no local field is observed.
        super(obj, view, i);
        this.clUpdateContent = clUpdateContent;
        this.ivClose = ivClose;
        this.ivTop = ivTop;
        this.progressBar = progressBar;
        this.scrollContent = scrollContent;
        this.tvDes = tvDes;
        this.tvNewVersions = tvNewVersions;
        this.tvGoUpdate = tvGoUpdate;
        this.tvVersion = tvVersion;
    }
}
