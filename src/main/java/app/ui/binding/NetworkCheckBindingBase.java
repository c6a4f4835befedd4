/*
 * Base binding for the network check screen that holds twelve views in final public fields, all
 * assigned once in the constructor. They are the content layout, two result layouts, a progress
 * image, a title bar, start, time and progress labels, and four step icons.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dorvoFen.ui.customview.TitleBar;

public abstract class NetworkCheckBindingBase extends ViewDataBinding {

    public final ImageView networkStep1Icon;
    public final ImageView networkStep2Icon;
    public final ImageView networkStep3Icon;

    public final ImageView networkStep4Icon;
    public final TextView startTestingLabel;

    /**
     * Arguments are matched by position, and NetworkCheckBinding relies on this order when casting
     * slots. The parameter checkResultRight is stored in checkResultRightLayout, and the fields
     * declared below are also final and must each be assigned here.
     */
    public NetworkCheckBindingBase(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout checkContentLayout, ImageView checkProgressImage, LinearLayout checkResultErrorLayout, LinearLayout checkResultRight, TextView startTestingLabel, TextView networkTimeLabel, TitleBar titleBar, ImageView networkStep1Icon, ImageView networkStep2Icon, ImageView networkStep3Icon, ImageView networkStep4Icon, TextView progressLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkContentLayout = checkContentLayout;
        this.checkProgressImage = checkProgressImage;
        this.checkResultErrorLayout = checkResultErrorLayout;
        this.checkResultRightLayout = checkResultRight;
        this.startTestingLabel = startTestingLabel;
        this.networkTimeLabel = networkTimeLabel;
        this.titleBar = titleBar;
        this.networkStep1Icon = networkStep1Icon;
        this.networkStep2Icon = networkStep2Icon;
        this.networkStep3Icon = networkStep3Icon;
        this.networkStep4Icon = networkStep4Icon;
        this.progressLabel = progressLabel;
    }

    public final TextView networkTimeLabel;
    public final TextView progressLabel;

    public final com.dorvoFen.ui.customview.TitleBar titleBar;

    public final LinearLayout checkContentLayout;
    public final ImageView checkProgressImage;
    public final LinearLayout checkResultErrorLayout;
    public final LinearLayout checkResultRightLayout;

}
