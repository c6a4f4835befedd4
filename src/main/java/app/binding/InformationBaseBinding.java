/*
 * Holds the views of an information list item: content and time texts, a divider, and a state text
 * with its ShadowLayout container. The constructor assigns each field once.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;

public abstract class InformationBaseBinding extends ViewDataBinding {


    /**
     * Parameters come in a different order from the fields. Three are TextViews, so a swap among
     * them still compiles and binds the wrong view.
     */
    public InformationBaseBinding(Object bindingComponent, View root, int localFieldCount
            , TextView contentText
            , TextView timeText
            , View divider
            , TextView stateText
            , ShadowLayout stateLayout
            ) {
        super(bindingComponent, root, localFieldCount);
        this.contentText = contentText;
        this.timeText = timeText;
        this.divider = divider;
        this.stateText = stateText;
        this.stateLayout = stateLayout;
    }

    public final TextView contentText;

    public final TextView timeText;

    public final TextView stateText;

    public final View divider;

    public final ShadowLayout stateLayout;

}
