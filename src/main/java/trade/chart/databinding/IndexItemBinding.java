/*
 * Abstract holder for one indicator list row: a ShadowLayout container and a name TextView, passed
 * in that order.
 */
package trade.chart.databinding;

import android.view.View;
import android.widget.TextView;

import com.lihang.ShadowLayout;

public abstract class IndexItemBinding extends androidx.databinding.ViewDataBinding {
    public final ShadowLayout itemLayout;
    public final TextView nameText;


    public IndexItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ShadowLayout itemLayout, TextView nameText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
            this.itemLayout = itemLayout;
            this.nameText = nameText;
    }
}
