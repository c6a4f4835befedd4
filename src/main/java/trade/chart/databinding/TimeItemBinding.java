/*
 * Abstract holder for one time-interval row: a ShadowLayout container, a select icon and a name
 * text, passed in that order.
 */
package trade.chart.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lihang.ShadowLayout;

public abstract class TimeItemBinding extends androidx.databinding.ViewDataBinding {
    public final ShadowLayout itemLayout;
    public final ImageView selectIcon;
    public final TextView nameText;


    public TimeItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ShadowLayout itemLayout, ImageView selectIcon, TextView nameText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
            this.itemLayout = itemLayout;
            this.selectIcon = selectIcon;
            this.nameText = nameText;
    }
}
