/*
 * Typed holder for the views of a two-tab analysis screen: a radio group with two buttons, a
 * ViewPager2 page area, and a status row with icon, tip and action label. A subclass supplies the
 * views in constructor order, and the fields stay fixed for the binding's life; nothing here sets
 * text or listeners.
 */
package trade.markets.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class
    AbstractAnalysisTabsBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout accountStatusLayout;
    @NonNull
    public final android.widget.RadioGroup analysisRadioGroup;
    @NonNull
    public final android.widget.RadioButton sentimentRadio;
    @NonNull
    public final android.widget.RadioButton newsRadio;
    @NonNull
    public final android.widget.TextView statusActionLabel;
    @NonNull
    public final android.widget.ImageView statusIcon;
    @NonNull
    public final android.widget.TextView statusTipLabel;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPager;

    /**
     * Arguments are stored by name. sentimentRadio and newsRadio share a type, so swapping them at
     * the call site compiles but exchanges which button receives which label.
     */
    public AbstractAnalysisTabsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout accountStatusLayout
        , android.widget.RadioGroup analysisRadioGroup
        , android.widget.RadioButton sentimentRadio
        , android.widget.RadioButton newsRadio
        , android.widget.TextView statusActionLabel
        , android.widget.ImageView statusIcon
        , android.widget.TextView statusTipLabel
        , androidx.viewpager2.widget.ViewPager2 viewPager
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountStatusLayout = accountStatusLayout;
        this.analysisRadioGroup = analysisRadioGroup;
        this.sentimentRadio = sentimentRadio;
        this.newsRadio = newsRadio;
        this.statusActionLabel = statusActionLabel;
        this.statusIcon = statusIcon;
        this.statusTipLabel = statusTipLabel;
        this.viewPager = viewPager;
    }
}
