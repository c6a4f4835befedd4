/*
 * Holds the seven views of a quote row: an icon frame with two icon images, a star image, and
 * name, description and increase labels. The constructor only stores what it is given, so
 * subclasses must pass views in this parameter order.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseQuoteBinding extends ViewDataBinding {
    public BaseQuoteBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flIcon, ImageView ivIc, ImageView ivIcForex, ImageView ivStar, TextView tvDesc, TextView tvIncrease, TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flIcon = flIcon;
        this.ivIc = ivIc;
        this.ivIcForex = ivIcForex;
        this.ivStar = ivStar;
        this.tvDesc = tvDesc;
        this.tvIncrease = tvIncrease;
        this.tvName = tvName;
    }

    public final FrameLayout flIcon;
    public final ImageView ivIc;
    public final ImageView ivIcForex;
    public final ImageView ivStar;
    public final TextView tvDesc;
    public final TextView tvIncrease;
    public final TextView tvName;



}
