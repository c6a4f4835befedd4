/*
 * Abstract binding for a list item that exposes the item's ConstraintLayout container and seven
 * TextViews as final fields, each set once in the constructor. It declares no model variable, so
 * the code using it fills these views directly.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemAccountBinding extends ViewDataBinding {
    public final ConstraintLayout conItem;

    public final TextView isUse;

    public final TextView itemEquity;

    public final TextView itemLever;

    public final TextView tvAccountStatus;

    public final TextView tvItemAccount;

    public final TextView tvItemEquity;

    public final TextView tvItemLever;

    /**
     * Parameters are assigned one-to-one by name. The subclass must pass the matching view in each
     * position.
     */
    public ItemAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              ConstraintLayout conItem, TextView isUse, TextView itemEquity, TextView itemLever,
                              TextView tvAccountStatus, TextView tvItemAccount, TextView tvItemEquity,
                              TextView tvItemLever) {
        super(_bindingComponent, _root, _localFieldCount);
        this.conItem = conItem;
        this.isUse = isUse;
        this.itemEquity = itemEquity;
        this.itemLever = itemLever;
        this.tvAccountStatus = tvAccountStatus;
        this.tvItemAccount = tvItemAccount;
        this.tvItemEquity = tvItemEquity;
        this.tvItemLever = tvItemLever;
    }
}
