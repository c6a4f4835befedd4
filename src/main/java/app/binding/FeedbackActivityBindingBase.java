/*
 * Holds the feedback screen's views as final public fields, plus a mutable activity reference, so
 * code using the binding can reach them by name. The subclass constructor supplies each view from
 * its mapped slot. The subclass also implements setActivity, which fills the activity field. The
 * view fields cannot be reassigned after construction.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lihang.ShadowLayout;

import trade.markets.profile.activity.FeedBackActivity;

public abstract class FeedbackActivityBindingBase extends ViewDataBinding {

    /**
     * Written by setActivity in the subclass and read on each submit click. It stays null until
     * set, and while it is null a click does nothing.
     */
    public FeedBackActivity activity;
    public final EditText feedBackContent;
    public final RecyclerView feedBackRv;
    public final TextView feedbackType;
    public final TextView imageNumber;
    public final TextView imageTotal;
    public final TextView inputNumber;
    public final TextView inputTotal;
    public final ImageView ivFeedBack;
    public final LinearLayout linContent;
    public final RecyclerView recycleView;
    public final ShadowLayout slFeedbackType;
    public final TextView tvSubmit;
    public final TextView titleFeedBack;
    public final TextView tvFeedBack;
    public final TextView tvTip;

    /**
     * The shown implementation stores the activity in the field above, sets dirty bit 1, notifies
     * BR.activity and requests a rebind.
     */
    public abstract void setActivity(FeedBackActivity feedBackActivity);

    public FeedbackActivityBindingBase(Object obj, View view, int i, EditText feedBackContent, RecyclerView feedBackRv, TextView feedbackType, TextView imageNumber, TextView imageTotal, TextView inputNumber, TextView inputTotal, ImageView ivFeedBack, LinearLayout linContent, RecyclerView recycleView, ShadowLayout slFeedbackType, TextView tvSubmit, TextView titleFeedBack, TextView tvFeedBack, TextView tvTip) {
        // obj is the DataBindingComponent, and i is the number of observed local fields, which
        // FeedbackActivityBinding passes as 0.
        super(obj, view, i);
        this.feedBackContent = feedBackContent;
        this.feedBackRv = feedBackRv;
        this.feedbackType = feedbackType;
        this.imageNumber = imageNumber;
        this.imageTotal = imageTotal;
        this.inputNumber = inputNumber;
        this.inputTotal = inputTotal;
        this.ivFeedBack = ivFeedBack;
        this.linContent = linContent;
        this.recycleView = recycleView;
        this.slFeedbackType = slFeedbackType;
        this.tvSubmit = tvSubmit;
        this.titleFeedBack = titleFeedBack;
        this.tvFeedBack = tvFeedBack;
        this.tvTip = tvTip;
    }
}
