/*
 * Abstract holder for one entry row in the line-drawing list: an icon ImageView and a name
 * TextView, passed in icon first.
 */
package trade.chart.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class DrawLineItemBinding extends androidx.databinding.ViewDataBinding {
    public final ImageView iconView;
    public final TextView nameText;


    public DrawLineItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconView, TextView nameText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
            this.iconView = iconView;
            this.nameText = nameText;
    }
}
