/*
 * Holds two parallel sections, top and bottom. Each has a title text, a content text, an image,
 * and a LinearLayout for the content. The constructor takes the views in a mixed bottom-then-top
 * order and assigns each field once.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DualContentBaseBinding extends ViewDataBinding {

    /**
     * Four parameters are TextViews and two are LinearLayouts. Passing them out of position still
     * compiles and binds a top view to a bottom field, so callers must follow this exact order.
     */
    public DualContentBaseBinding(Object bindingComponent, View root, int localFieldCount
            , TextView bottomContentText
            , TextView bottomTitleText
            , LinearLayout bottomContentLayout
            , ImageView bottomImage
            , TextView topContentText

            , LinearLayout topContentLayout
            , ImageView topImage
            , TextView topTitleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.topTitleText = topTitleText;
        this.topContentText = topContentText;
        this.topContentLayout = topContentLayout;
        this.topImage = topImage;
        this.bottomTitleText = bottomTitleText;
        this.bottomContentLayout = bottomContentLayout;
        this.bottomImage = bottomImage;
        this.bottomContentText = bottomContentText;
    }

    // begin top layout views
    public final TextView topTitleText;
    public final TextView topContentText;
    public final LinearLayout topContentLayout;
    public final ImageView topImage;
    // begin bottom layout views
    public final TextView bottomTitleText;
    public final LinearLayout bottomContentLayout;
    public final ImageView bottomImage;
    public final TextView bottomContentText;

}
