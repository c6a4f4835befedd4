/*
 * Gives subclasses typed, final references to the views of one layout, so binding code can reach
 * them without lookups. The constructor only stores what it is handed. The caller finds the views
 * and supplies them. The base ViewDataBinding receives the binding component, root and local field
 * count.
 */
package account.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lihang.ShadowLayout;

public abstract class AbstractAccountCancelBinding extends ViewDataBinding {

    public final ImageView ivClose;

    public final RecyclerView rvAccount;

    public final ShadowLayout slCancel;

    public final ShadowLayout slDetermine;

    public final TextView tvCancel;

    public final TextView tvDetermine;

    public final TextView tvHint;

    /**
     * Each view argument is stored unchanged and not checked, so a null or misordered argument
     * shows up only when that field is used.
     */
    public AbstractAccountCancelBinding(Object _bindingComponent, View _root, int _localFieldCount,

                                        ImageView ivClose,

                                        RecyclerView rvAccount,

                                        ShadowLayout slCancel,

                                        ShadowLayout slDetermine,

                                        TextView tvCancel,

                                        TextView tvDetermine,

                                        TextView tvHint) {

        super(_bindingComponent, _root, _localFieldCount);

        this.ivClose = ivClose;

        this.rvAccount = rvAccount;

        this.slCancel = slCancel;

        this.slDetermine = slDetermine;

        this.tvCancel = tvCancel;

        this.tvDetermine = tvDetermine;

        this.tvHint = tvHint;

    }


}
