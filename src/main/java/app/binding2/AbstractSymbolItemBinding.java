/*
 * Base binding type for a symbol row with two TextViews, tvSymbol and tvTop, which are set once in
 * the constructor; SymbolItemBinding supplies them from bindings[2] and bindings[1].
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractSymbolItemBinding extends ViewDataBinding {
    public final TextView tvSymbol;

    public final TextView tvTop;

    public AbstractSymbolItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            final TextView tvSymbol, final TextView tvTop) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvSymbol = tvSymbol;
        this.tvTop = tvTop;
    }
}
