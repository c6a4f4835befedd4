/*
 * Exposes the language dialog's list, cancel container and cancel label as final fields, set once
 * by LanguageDialogBinding from its mapped slots.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lihang.ShadowLayout;

public abstract class LanguageDialogBindingBase extends ViewDataBinding {

    public final RecyclerView rvLanguage;
    public final ShadowLayout slCancel;
    public final TextView tvCancel;

    public LanguageDialogBindingBase(Object obj, View view, int i, RecyclerView rvLanguage, ShadowLayout slCancel, TextView tvCancel) {
        // The subclass passes 0 for i, so no local field is observed.
        super(obj, view, i);
        this.rvLanguage = rvLanguage;
        this.slCancel = slCancel;
        this.tvCancel = tvCancel;
    }
}
