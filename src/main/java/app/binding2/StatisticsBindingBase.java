/*
 * Holds twelve views of a statistics layout as public final fields, assigned once in the
 * constructor. Among them is the root LinearLayout, which subclasses reach through the inherited
 * field.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class StatisticsBindingBase extends ViewDataBinding {

    public final ConstraintLayout clRootView;
    public final ImageView top1Image;
    /**
     * Unlike in the other bindings, the root is stored here rather than in the subclass.
     */
    public final LinearLayout rootLayout;
    public final RecyclerView recyclerView;
    public final TextView contentA;
    public final TextView contentB;
    public final TextView contentC;
    public final TextView statisticPeriodText;
    public final TextView top1Text;
    public final TextView titleText;
    public final TextView userNameText;
    public final View divider;

    /**
     * The seven TextView parameters map by position to contentA, contentB, contentC,
     * statisticPeriodText, top1Text, titleText and userNameText. TopPredictionsBinding depends on
     * this order.
     */
    public StatisticsBindingBase(Object obj, View view, int i, ConstraintLayout constraintLayout, ImageView imageView, LinearLayout linearLayout, RecyclerView recyclerView2, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, View view2) {
        super(obj, view, i);
        this.clRootView = constraintLayout;
        this.top1Image = imageView;
        this.rootLayout = linearLayout;
        this.recyclerView = recyclerView2;
        this.contentA = textView;
        this.contentB = textView2;
        this.contentC = textView3;
        this.statisticPeriodText = textView4;
        this.top1Text = textView5;
        this.titleText = textView6;
        this.userNameText = textView7;
        this.divider = view2;
    }
}
