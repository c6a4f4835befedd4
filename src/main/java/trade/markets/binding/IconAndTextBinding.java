/*
 * Abstract binding base that stores an icon image, a container view and a title text;
 * MarginInfoBinding passes these up from its mapped view array.
 */
package trade.markets.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class IconAndTextBinding extends ViewDataBinding {
    public final ImageView icon;

    public final View container;

    public final TextView title;

    public IconAndTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              ImageView icon, View container, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.container = container;
        this.title = title;
    }
}
