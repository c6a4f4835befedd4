/*
 * Base binding that holds five views in final public fields: two logo images, two ShadowLayout
 * containers and a text label. They are set once from constructor arguments, and the component,
 * root and local field count are passed on to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;

public abstract class ShadowBindingBase extends ViewDataBinding {

    public final ImageView logo;

    public final ImageView logoName;
    public final ShadowLayout shadowLayout;
    public final com.lihang.ShadowLayout slGoogle;
    public final TextView textLabel;
    public ShadowBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView logo, ImageView logoName, ShadowLayout shadowLayout, ShadowLayout slGoogle, TextView textLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logo = logo;
        this.logoName = logoName;
        this.shadowLayout = shadowLayout;
        this.slGoogle = slGoogle;
        this.textLabel = textLabel;
    }

}
