/*
 * Typed holder for a single tab's text view; TabItemBinding passes the view it finds for tvTab as
 * tabText.
 */
package trade.markets.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class
    AbstractTabItemBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView tabText;

    public AbstractTabItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tabText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabText = tabText;
    }
}
