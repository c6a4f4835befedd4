/*
 * Holds final references to the views of a list screen: two icons, a pull-to-refresh container
 * around a RecyclerView, three ShadowLayout tabs or containers with their labels, and an apply
 * button with its text. A subclass finds the views and passes them to the constructor, which
 * assigns each field once.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lihang.ShadowLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class AccountListBaseBinding extends ViewDataBinding {

    public final ImageView backIcon;

    public final ImageView questionIcon;

    public final SmartRefreshLayout refreshLayout;

    public final RecyclerView accountList;

    public final ShadowLayout exclusiveTab;

    public final ShadowLayout liveTab;

    public final ShadowLayout tabContainer;

    public final ShadowLayout applyButton;

    public final TextView applyText;

    public final TextView exclusiveText;

    public final TextView liveText;


    /**
     * Arguments are matched only by position, and several share a type, so a swapped pair of
     * ShadowLayouts or TextViews still compiles but binds the wrong view to the field.
     */
    public AccountListBaseBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView backIcon
            , ImageView questionIcon
            , SmartRefreshLayout refreshLayout
            , RecyclerView accountList
            , ShadowLayout exclusiveTab
            , ShadowLayout liveTab
            , ShadowLayout tabContainer
            , ShadowLayout applyButton
            , TextView applyText
            , TextView exclusiveText
            , TextView liveText
    ) {
        // ViewDataBinding uses localFieldCount to size its table of observed fields; the subclass
        // passes zero because nothing here is observed.
        super(bindingComponent, root, localFieldCount);
        this.backIcon = backIcon;
        this.questionIcon = questionIcon;
        this.refreshLayout = refreshLayout;
        this.accountList = accountList;

        this.exclusiveTab = exclusiveTab;
        this.liveTab = liveTab;
        this.tabContainer = tabContainer;
        this.applyButton = applyButton;

        this.applyText = applyText;
        this.exclusiveText = exclusiveText;
        this.liveText = liveText;
    }
}
