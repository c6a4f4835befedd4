/*
 * Holds the six views of a community post item as public final fields, each filled once by the
 * subclass constructor. The constructor parameters are positional (rounded image, image, then
 * content, header, name and time texts), so a subclass must pass the views in exactly that order.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.belrovio.customview.roundimage.RoundedImageView;

public abstract class CommunityPostBindingBase extends ViewDataBinding {
    public final RoundedImageView ivCommunityOrder;
    public final ImageView ivCommunityPredic;
    public final TextView tvContent;
    public final TextView tvHeader;
    public final TextView tvName;
    public final TextView tvTime;

    /**
     * The int goes to ViewDataBinding as the count of observed local fields; CommunityPostBinding
     * passes 0.
     */
    public CommunityPostBindingBase(Object obj, View view, int i, RoundedImageView roundedImageView, ImageView imageView, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        super(obj, view, i);
        this.ivCommunityOrder = roundedImageView;
        this.ivCommunityPredic = imageView;
        this.tvContent = textView;
        this.tvHeader = textView2;
        this.tvName = textView3;
        this.tvTime = textView4;
    }
}
