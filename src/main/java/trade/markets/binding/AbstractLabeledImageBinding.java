/*
 * Typed holder for a row layout with a labels view, a title, a rounded image, two text lines, and
 * dividers above and below. The constructor passes the binding component, root and
 * observable-field count to ViewDataBinding and stores each view once; the class adds no variables
 * or binding logic of its own.
 */
package trade.markets.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class
    AbstractLabeledImageBinding extends ViewDataBinding {

    @NonNull
    public final com.belrovio.customview.LabelsView labelsView;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final com.belrovio.customview.roundimage.RoundedImageView avatarImage;
    @NonNull
    public final android.widget.TextView primaryText;
    @NonNull
    public final android.widget.TextView secondaryText;
    @NonNull
    public final android.view.View topDivider;
    @NonNull
    public final android.view.View bottomDivider;

    /**
     * The three TextView parameters are positional, so titleText, primaryText and secondaryText
     * hold whatever the caller passes in those places.
     */
    public AbstractLabeledImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.belrovio.customview.LabelsView labelsView
        , android.widget.TextView titleText
        , com.belrovio.customview.roundimage.RoundedImageView avatarImage
        , android.widget.TextView primaryText
        , android.widget.TextView secondaryText
        , android.view.View topDivider
        , android.view.View bottomDivider
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelsView = labelsView;
        this.titleText = titleText;
        this.avatarImage = avatarImage;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }
}
