/*
 * Abstract holder for the web screen's views: back, close and service image buttons, the title
 * bar, a root LinearLayout, a red-dot image, the title text and a FrameLayout web container. A
 * subclass passes all eight views in as positional constructor arguments.
 */
package trade.chart.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class WebActivityBinding extends androidx.databinding.ViewDataBinding {
    public final ImageView backButton;
    public final ImageView closeButton;
    public final ImageView serviceButton;
    public final ConstraintLayout titleBar;
    public final LinearLayout rootView;
    public final ImageView serviceRedDot;
    public final TextView titleText;
    public final FrameLayout webContainer;


    public WebActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView backButton, ImageView closeButton, ImageView serviceButton, ConstraintLayout titleBar, LinearLayout rootView, ImageView serviceRedDot, TextView titleText, FrameLayout webContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
            this.backButton = backButton;
            this.closeButton = closeButton;
            this.serviceButton = serviceButton;
            this.titleBar = titleBar;
            // This field receives the layout root itself, so this class keeps no separate root
            // field.
            this.rootView = rootView;
            this.serviceRedDot = serviceRedDot;
            this.titleText = titleText;
            this.webContainer = webContainer;
    }
}
