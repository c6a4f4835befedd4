/*
 * Abstract holder for a row that shows only a name TextView.
 */
package trade.chart.databinding;

import android.view.View;
import android.widget.TextView;

public abstract class IndexNameBinding extends androidx.databinding.ViewDataBinding {
    public final TextView nameText;


    public IndexNameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView nameText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
            this.nameText = nameText;
    }
}
