/*
 * Abstract binding base that stores an icon, a container and a title view, the same shape as
 * IconAndTextBinding; a subclass supplies the views, and this constructor only stores them.
 */
package trade.markets.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class IconViewAndTextBinding extends ViewDataBinding {
    public final ImageView icon;

    public final View container;

    public final TextView title;

    public IconViewAndTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  ImageView icon, View container, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.container = container;
        this.title = title;
    }
}
