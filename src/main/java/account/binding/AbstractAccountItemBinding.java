/*
 * Exposes the views of a list item layout as final fields for subclasses, and takes every view
 * from its constructor rather than finding them itself. The root field is a ShadowLayout supplied
 * by the caller, kept separate from the root View that goes to ViewDataBinding.
 */
package account.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;

public abstract class AbstractAccountItemBinding extends ViewDataBinding {

    public final TextView accountStatus;

    public final ConstraintLayout conSelectAccount;

    public final TextView itemAccount;

    public final TextView itemEcn;

    public final TextView tvEquity;

    public final TextView itemEquityValue;

    public final ImageView ivCheckmark;

    public final ShadowLayout root;

    /**
     * Arguments map one to one onto the fields, and the subclass decides which view fills each
     * slot, so reordering these parameters means changing its casts too.
     */
    public AbstractAccountItemBinding(Object _bindingComponent, View _root, int _localFieldCount,

                                      TextView accountStatus,

                                      ConstraintLayout conSelectAccount,

                                      TextView itemAccount,

                                      TextView itemEcn,

                                      TextView tvEquity,

                                      TextView itemEquityValue,

                                      ImageView ivCheckmark,

                                      ShadowLayout root) {

        super(_bindingComponent, _root, _localFieldCount);

        this.accountStatus = accountStatus;

        this.conSelectAccount = conSelectAccount;

        this.itemAccount = itemAccount;

        this.itemEcn = itemEcn;

        this.tvEquity = tvEquity;

        this.itemEquityValue = itemEquityValue;

        this.ivCheckmark = ivCheckmark;

        this.root = root;

    }


}
