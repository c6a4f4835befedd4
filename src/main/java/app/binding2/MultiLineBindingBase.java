/*
 * Holds sixteen views of a card-style layout as public final fields: one image, three
 * LinearLayouts, a ShadowLayout card, ten TextViews and a divider View. The constructor copies
 * each parameter into the field of the same name, in declaration order. A subclass must therefore
 * pass the views positionally exactly as declared. A swapped pair of TextView arguments would
 * compile and silently bind the wrong views. Nothing is observed or rebound here; the class only
 * stores the references.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;

public abstract class MultiLineBindingBase extends ViewDataBinding {
    public final ImageView iconImage;
    public final LinearLayout leftLayout;
    public final LinearLayout rightLayout;
    public final LinearLayout centerLayout;
    public final ShadowLayout cardLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView valueText;
    public final TextView captionText;
    public final TextView detailText;
    public final TextView summaryText;
    public final TextView footerText;
    public final TextView noteText;
    public final TextView tagText;
    public final TextView badgeText;
    /**
     * Typed as a plain View, so any view type can serve as the divider.
     */
    public final View divider;

    public MultiLineBindingBase(Object obj, View view, int i,
                                   ImageView iconImage,
                                   LinearLayout leftLayout,
                                   LinearLayout rightLayout,
                                   LinearLayout centerLayout,
                                   ShadowLayout cardLayout,
                                   TextView titleText,
                                   TextView subtitleText,
                                   TextView valueText,
                                   TextView captionText,
                                   TextView detailText,
                                   TextView summaryText,
                                   TextView footerText,
                                   TextView noteText,
                                   TextView tagText,
                                   TextView badgeText,
                                   View divider) {
        // ViewDataBinding receives the binding component, the root view, and i as its count of
        // observed local fields.
        super(obj, view, i);
        this.iconImage = iconImage;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.centerLayout = centerLayout;
        this.cardLayout = cardLayout;
        // The ten TextViews below differ only by position in the parameter list, so their
        // assignment order is the only link between a layout view and its field.
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.captionText = captionText;
        this.detailText = detailText;
        this.summaryText = summaryText;
        this.footerText = footerText;
        this.noteText = noteText;
        this.tagText = tagText;
        this.badgeText = badgeText;
        this.divider = divider;
    }
}
