/*
 * Holds the six views of a prediction-accuracy layout as final fields: an icon plus title,
 * subtitle, value, unit and percent TextViews. The constructor fills them once from views a
 * subclass has resolved, mapping parameters to fields in the same order.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractPredictAccuracyBinding extends ViewDataBinding {

    public final ImageView icon;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView valueView;
    public final TextView unitView;
    public final TextView percentView;

    public AbstractPredictAccuracyBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView icon
            , TextView title
            , TextView subtitle
            , TextView value
            , TextView unit
            , TextView percent
    ) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.titleView = title;
        this.subtitleView = subtitle;
        this.valueView = value;
        this.unitView = unit;
        this.percentView = percent;
    }
}
