/*
 * Holds the views of a procedure screen: a content frame, six images, eight text views and two
 * line views. A subclass finds each view and passes it by position. The constructor assigns every
 * field once, and nothing here changes them later.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TransactionProcedureBaseBinding extends ViewDataBinding {


    /**
     * Sixteen parameters, eight of them TextViews, are matched only by position. A swapped pair
     * still compiles and puts a string on the wrong view once the subclass fills the texts field
     * by field.
     */
    public TransactionProcedureBaseBinding(Object bindingComponent, View root, int localFieldCount
            , FrameLayout contentFrame
            , ImageView closeIcon
            , ImageView depositIcon
            , ImageView openIcon
            , ImageView topIcon
            , ImageView tradingIcon
            , TextView depositText
            , TextView paymentText
            , TextView accountText
            , TextView dataText
            , TextView nowText
            , TextView titleText
            , TextView tradingText
            , TextView productsText
            , View logoLine
            , View topLine
    ) {
        super(bindingComponent, root, localFieldCount);
        this.contentFrame = contentFrame;
        this.closeIcon = closeIcon;
        this.depositIcon = depositIcon;
        this.openIcon = openIcon;
        this.topIcon = topIcon;
        this.tradingIcon = tradingIcon;
        this.depositText = depositText;
        this.paymentText = paymentText;
        this.accountText = accountText;
        this.dataText = dataText;
        this.nowText = nowText;
        this.titleText = titleText;
        this.tradingText = tradingText;
        this.productsText = productsText;
        this.logoLine = logoLine;
        this.topLine = topLine;
    }

    public final FrameLayout contentFrame;
    public final ImageView closeIcon;
    public final ImageView depositIcon;
    public final ImageView openIcon;
    public final ImageView topIcon;
    public final ImageView tradingIcon;

    public final TextView depositText;
    public final TextView paymentText;
    public final TextView accountText;
    public final TextView dataText;
    public final TextView nowText;
    public final TextView titleText;
    public final TextView tradingText;
    public final TextView productsText;
    public final View logoLine;
    public final View topLine;
}
