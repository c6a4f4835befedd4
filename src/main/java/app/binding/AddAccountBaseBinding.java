/*
 * Holds the views of an add-account form: six AddAccountItemView selectors, a title bar, a
 * divider, and a submit button with its text. It also holds the HomonymInfo value that a subclass
 * turns into view state. The constructor only stores the views; the abstract setHomonymInfo() is
 * where a subclass records the value and schedules a rebind.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dorvoFen.ui.customview.TitleBar;
import com.lihang.ShadowLayout;
import com.selraren.business.bean.HomonymInfo;

import trade.markets.profile.AddAccountItemView;

public abstract class AddAccountBaseBinding extends ViewDataBinding {


    /**
     * Six parameters share the AddAccountItemView type, so a subclass that passes them out of
     * order still compiles but wires the wrong selector.
     */
    public AddAccountBaseBinding(Object bindingComponent, View root, int localFieldCount
            , AddAccountItemView selectAccountItem
            , AddAccountItemView selectCurrencyItem
            , AddAccountItemView selectLeverItem
            , AddAccountItemView selectNodeItem
            , AddAccountItemView selectPlatformItem
            , AddAccountItemView selectTypeItem
            , ShadowLayout submitApplyLayout
            , TitleBar titleBar
            , TextView submitText
            , View divider) {
        super(bindingComponent, root, localFieldCount);
        this.selectAccountItem = selectAccountItem;
        this.selectCurrencyItem = selectCurrencyItem;
        this.selectLeverItem = selectLeverItem;
        this.selectNodeItem = selectNodeItem;
        this.selectPlatformItem = selectPlatformItem;
        this.selectTypeItem = selectTypeItem;
        this.submitApplyLayout = submitApplyLayout;
        this.titleBar = titleBar;
        this.submitText = submitText;
        this.divider = divider;
    }

    /**
     * This field is not final and not set by the constructor, so it stays null until
     * setHomonymInfo() or setVariable() supplies a value. The subclass reads null as hiding the
     * account selector.
     */
    public HomonymInfo homonymInfo;
    public final AddAccountItemView selectAccountItem;
    public final AddAccountItemView selectCurrencyItem;
    public final AddAccountItemView selectLeverItem;
    public final AddAccountItemView selectNodeItem;
    public final AddAccountItemView selectPlatformItem;
    public final AddAccountItemView selectTypeItem;
    public final ShadowLayout submitApplyLayout;
    public final TitleBar titleBar;
    public final TextView submitText;
    public final View divider;

    public abstract void setHomonymInfo(HomonymInfo homonymInfo);
}
