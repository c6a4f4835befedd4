/*
 * Base data-binding type for an account-selection row. It keeps final references to eight views
 * that the constructor assigns once. It passes the binding component, root view and local field
 * count on to ViewDataBinding. A subclass picks each view from its own bindings array and
 * implements the binding logic.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractAccountSelectBinding2 extends ViewDataBinding {
    public final TextView accountStatus;
    public final ConstraintLayout conSelectAccount;

    public final TextView itemAccount;

    public final TextView itemEcn;

    public final TextView itemEquityValue;
    public final ImageView ivCheckmark;

    public final com.lihang.ShadowLayout rootLayout;

    public final TextView tvEquity;

    /**
     * The parameter order differs from the field order: tvEquity comes before itemEquityValue,
     * ivCheckmark and rootLayout. Callers must pass views by this parameter position.
     */
    public AbstractAccountSelectBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            final TextView accountStatus, final ConstraintLayout conSelectAccount,
            final TextView itemAccount, final TextView itemEcn,
            final TextView tvEquity,
             final TextView itemEquityValue, final ImageView ivCheckmark, final com.lihang.ShadowLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountStatus = accountStatus;
        this.conSelectAccount = conSelectAccount;
        this.itemAccount = itemAccount;
        this.itemEcn = itemEcn;
        this.itemEquityValue = itemEquityValue;
        this.ivCheckmark = ivCheckmark;
        this.rootLayout = rootLayout;
        this.tvEquity = tvEquity;
    }
}
