/*
 * Holds two image views, ivImage and ivDel, set once from the subclass constructor in that order.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageBindingBase extends ViewDataBinding {

    public final ImageView ivImage;
    public final ImageView ivDel;

    public ImageBindingBase(Object obj, View view, int i, ImageView imageView, ImageView imageView2) {
        super(obj, view, i);
        this.ivImage = imageView;
        this.ivDel = imageView2;
    }
}
