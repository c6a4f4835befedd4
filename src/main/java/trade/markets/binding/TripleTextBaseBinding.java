/*
 * Holds three text views, for title, value and subtitle, as final fields set once by the
 * positional constructor. Because all three are TextViews, a subclass passing them in another
 * order would compile but put each text in the wrong view.
 */
package trade.markets.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TripleTextBaseBinding extends ViewDataBinding {
    public final TextView titleText;
    public final TextView valueText;
    public final TextView subtitleText;

    public TripleTextBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView titleText, TextView valueText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.valueText = valueText;
        this.subtitleText = subtitleText;
    }
}
