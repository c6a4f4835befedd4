/*
 * Holds the four views of the commit dialog that CommitDialogBinding binds: a ShadowLayout
 * container and three text views, one of which is the predict button.
 */
package trade.markets.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CommitDialogBaseBinding extends ViewDataBinding {
    public final com.lihang.ShadowLayout shadowLayout;
    public final TextView predictButton;
    public final TextView keepGoingText;
    public final TextView accuracyWarningText;

    /**
     * The arguments are positional and three of them share the TextView type. The subclass must
     * pass them in this order, or a view lands in the wrong field while the code still compiles.
     */
    public CommitDialogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.lihang.ShadowLayout shadowLayout, TextView predictButton, TextView keepGoingText,
        TextView accuracyWarningText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shadowLayout = shadowLayout;
        this.predictButton = predictButton;
        this.keepGoingText = keepGoingText;
        this.accuracyWarningText = accuracyWarningText;
    }
}
