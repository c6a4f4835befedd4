/*
 * Holds the four child views of the image-picker item as final public fields, set once from the
 * subclass's mapped slots.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.belrovio.customview.roundimage.RoundedImageView;

public abstract class ImageItemBindingBase extends ViewDataBinding {

    public final ImageView deleteImg;
    public final LinearLayout mAddImageLay;
    public final RoundedImageView mImageRes;
    public final RelativeLayout mSelectImageLay;

    public ImageItemBindingBase(Object obj, View view, int i, ImageView deleteImg, LinearLayout mAddImageLay, RoundedImageView mImageRes, RelativeLayout mSelectImageLay) {
        // i goes to ViewDataBinding as the number of observed local fields. AddImageBinding
        // supplies 0, so nothing here is observed.
        super(obj, view, i);
        this.deleteImg = deleteImg;
        this.mAddImageLay = mAddImageLay;
        this.mImageRes = mImageRes;
        this.mSelectImageLay = mSelectImageLay;
    }
}
