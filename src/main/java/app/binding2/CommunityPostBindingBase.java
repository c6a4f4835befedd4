package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.belrovio.customview.roundimage.RoundedImageView;

/**
 * The constructor takes two images, then four texts in the order content, header, name, time.
 * Subclasses must pass views in exactly that order.
 */
public abstract class CommunityPostBindingBase extends ViewDataBinding {
    public final RoundedImageView orderImage;
    public final ImageView predictionImage;
    public final TextView contentText;
    public final TextView headerText;
    public final TextView nameText;
    public final TextView timeText;

    public CommunityPostBindingBase(Object obj, View view, int i, RoundedImageView roundedImageView, ImageView imageView, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        super(obj, view, i);
        this.orderImage = roundedImageView;
        this.predictionImage = imageView;
        this.contentText = textView;
        this.headerText = textView2;
        this.nameText = textView3;
        this.timeText = textView4;
    }
}
