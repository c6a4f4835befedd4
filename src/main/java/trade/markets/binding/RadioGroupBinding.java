/*
 * Abstract binding base that only stores twelve views handed to its constructor: a radio group
 * with three buttons, plus the texts, layouts and icon around it.
 */
package trade.markets.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class RadioGroupBinding extends ViewDataBinding {
    public final TextView title;

    public final LinearLayout leftLayout;

    public final LinearLayout rightLayout;

    public final TextView subtitle;

    public final RadioButton radioBuy;

    public final ImageView icon;

    public final RadioButton radioSell;

    public final RadioGroup radioGroup;

    public final RadioButton radioAll;

    public final TextView leftText;

    public final TextView centerText;

    public final TextView rightText;

    /**
     * Views are matched by position, and many arguments share a type (five TextViews, three
     * RadioButtons and two LinearLayouts), so swapping two of them still compiles but binds the
     * wrong view.
     */
    public RadioGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             TextView title, LinearLayout leftLayout, LinearLayout rightLayout,
                             TextView subtitle, RadioButton radioBuy, ImageView icon, RadioButton radioSell,
                             RadioGroup radioGroup, RadioButton radioAll, TextView leftText, TextView centerText,
                             TextView rightText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.subtitle = subtitle;
        this.radioBuy = radioBuy;
        this.icon = icon;
        this.radioSell = radioSell;
        this.radioGroup = radioGroup;
        this.radioAll = radioAll;
        this.leftText = leftText;
        this.centerText = centerText;
        this.rightText = rightText;
    }
}
