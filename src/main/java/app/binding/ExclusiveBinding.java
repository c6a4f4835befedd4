/*
 * Abstract binding that only exposes four views of an inflated layout as typed final fields: one
 * ImageView and three TextViews. It declares no model variable, so callers set content on these
 * views directly.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ExclusiveBinding extends ViewDataBinding {
    public final TextView goApplyDemo;

    public final ImageView exclusiveIcon;

    public final TextView exclusiveText;

    public final TextView tvTip;

    public ExclusiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
                            TextView goApplyDemo, ImageView exclusiveIcon, TextView exclusiveText,
                            TextView tvTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.goApplyDemo = goApplyDemo;
        this.exclusiveIcon = exclusiveIcon;
        this.exclusiveText = exclusiveText;
        this.tvTip = tvTip;
    }
}
