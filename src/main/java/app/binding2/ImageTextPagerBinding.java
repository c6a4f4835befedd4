/*
 * Holds the downLoad image view, a title text and a ViewPager2 for a pager layout. The subclass
 * constructor assigns them once, in the order image, text, pager.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class ImageTextPagerBinding extends ViewDataBinding {

    public final ImageView downLoad;
    public final TextView titleText;
    public final ViewPager2 viewPager;

    public ImageTextPagerBinding(Object obj, View view, int i, ImageView imageView, TextView textView, ViewPager2 viewPager2) {
        super(obj, view, i);
        this.downLoad = imageView;
        this.titleText = textView;
        this.viewPager = viewPager2;
    }
}
