/*
 * Holds an image and three TextViews as final fields, each set once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseTradeBinding extends ViewDataBinding {
    public BaseTradeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, TextView title, TextView subtitle, TextView action) {
        super(_bindingComponent, _root, _localFieldCount);
        // Parameter names differ from field names: icon goes to image, title to tvTitle, subtitle
        // to tvContent and action to tvControls.
        this.image = icon;
        this.tvTitle = title;
        this.tvContent = subtitle;
        this.tvControls = action;
    }

    public final ImageView image;
    public final TextView tvTitle;
    public final TextView tvContent;
    public final TextView tvControls;



}
