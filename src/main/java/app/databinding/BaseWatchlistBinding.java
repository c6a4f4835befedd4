/*
 * Holds a watchlist row's checkbox and its name, price and change labels as final fields.
 * WatchlistItemBinding passes them in constructor order, which differs from their slot order.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseWatchlistBinding extends ViewDataBinding {
    public BaseWatchlistBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox checkbox, TextView tvChg, TextView tvName, TextView tvPrice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkbox = checkbox;
        this.tvChg = tvChg;
        this.tvName = tvName;
        this.tvPrice = tvPrice;
    }

    public final CheckBox checkbox;
    public final TextView tvChg;
    public final TextView tvName;
    public final TextView tvPrice;



}
