/*
 * Holds a tab item's icon, its title text, and the LinearLayout that contains them, each set once
 * by the constructor. The rootLayout field is whatever LinearLayout the subclass passes in; it
 * need not be the binding's root view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TabItemBaseBinding extends ViewDataBinding {


    public TabItemBaseBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView iconImage
            , LinearLayout rootLayout
            , TextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.iconImage = iconImage;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
    }

    public final ImageView iconImage;
    public final LinearLayout rootLayout;
    public final TextView titleText;
}
