/*
 * Holds the views of an account-selection layout as public final fields: a close icon, an account
 * RecyclerView, cancel and confirm ShadowLayouts with their TextView labels, and a hint TextView.
 * A concrete subclass resolves the views and passes them to the constructor, which stores each one
 * once; the class adds no binding logic of its own.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lihang.ShadowLayout;

public abstract class AbstractAccountSelectBinding extends ViewDataBinding {

    public final ImageView closeIcon;
    public final RecyclerView accountList;
    public final ShadowLayout cancelLayout;
    public final ShadowLayout confirmLayout;
    public final TextView cancelText;
    public final TextView confirmText;
    public final TextView selectHintText;


    /**
     * Forwards the three ViewDataBinding arguments to super first, then stores each view; only
     * close is renamed, becoming closeIcon.
     */
    public AbstractAccountSelectBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView close
            , RecyclerView accountList
            , ShadowLayout cancelLayout
            , ShadowLayout confirmLayout
            , TextView cancelText
            , TextView confirmText
            , TextView selectHintText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.closeIcon = close;
        this.accountList = accountList;
        this.cancelLayout = cancelLayout;
        this.confirmLayout = confirmLayout;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.selectHintText = selectHintText;
    }
}
