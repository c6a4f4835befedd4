/*
 * Abstract data binding base that stores eight views of a symbol detail layout in public final
 * fields and holds one bindable SymbolInfo. The views are set once by the constructor; the
 * SymbolInfo arrives through setSymbolInfo, which SymbolDetailBindingImpl implements by storing
 * it, marking it dirty and requesting a rebind.
 */
package trade.markets.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dorvoFen.ui.customview.TitleBar;
import com.selraren.business.bean.SymbolInfo;

/**
 * Binding base for SymbolDetailBindingImpl
 */
public abstract class SymbolDetailBinding extends ViewDataBinding {

    public SymbolDetailBinding(Object bindingComponent, View root, int localFieldCount,
        LinearLayout marginLayout, LinearLayout profitLayout, TextView threeSwapView, 
        TextView marginPercentView, TitleBar titleBar, LinearLayout tradeTimeLayout, 
        TextView tradeSessionsView, TextView tradeTimeView) {
        super(bindingComponent, root, localFieldCount);
        this.marginLayout = marginLayout;
        this.profitLayout = profitLayout;
        this.threeSwapView = threeSwapView;
        this.marginPercentView = marginPercentView;
        this.titleBar = titleBar;
        this.tradeTimeLayout = tradeTimeLayout;
        this.tradeSessionsView = tradeSessionsView;
        this.tradeTimeView = tradeTimeView;
    }
    
    public abstract void setSymbolInfo(SymbolInfo symbolInfo);
    
    /**
     * Null is allowed: executeBindings then passes null to every value text except the digits one,
     * which gets "0".
     */
    public SymbolInfo symbolInfo;
    
    final public LinearLayout marginLayout;
    final public LinearLayout profitLayout;
    final public TextView threeSwapView;
    final public TextView marginPercentView;
    final public TitleBar titleBar;
    final public LinearLayout tradeTimeLayout;
    final public TextView tradeSessionsView;
    final public TextView tradeTimeView;
}
