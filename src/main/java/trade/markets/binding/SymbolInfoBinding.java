/*
 * Abstract binding holder for a symbol attributes panel. It exposes one action container and a
 * SymbolInfo variable, and the subclass reads that variable into its own text views whenever
 * setSymbolInfo schedules a rebind.
 */
package trade.markets.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.selraren.business.bean.SymbolInfo;

public abstract class SymbolInfoBinding extends ViewDataBinding {
  public final LinearLayout llAction;

  public SymbolInfo mSymbolInfo;

  public SymbolInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llAction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llAction = llAction;
  }

  public abstract void setSymbolInfo(SymbolInfo symbolInfo);
}
