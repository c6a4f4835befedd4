/*
 * Declares the product-rules screen's view references and the SymbolInfo it displays. The seven
 * final views are those the subclass finds by ID, plus one it passes from its tagged slots.
 * symbolInfo is a plain mutable field that the subclass reads when it binds.
 */
package trade.markets.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.selraren.business.bean.SymbolInfo;

public abstract class ProductRulesBinding extends ViewDataBinding {
  /**
   * Assigning this field does not mark the binding dirty by itself; new values appear only on a
   * later pass that reads it.
   */
  public SymbolInfo symbolInfo;

  @NonNull
  public final LinearLayout linMargin;

  @NonNull
  public final LinearLayout linProfit;

  @NonNull
  public final TextView mThreeSwap;

  @NonNull
  public final TextView marginPercentContent;

  @NonNull
  public final LinearLayout tradeTimeLayout;

  @NonNull
  public final TextView tradeSessionsLabel;

  @NonNull
  public final TextView tradeTimeLabel;

  /**
   * Three LinearLayout and four TextView parameters alternate, so order matters within each type
   * even though mixed types would not compile.
   */
  public ProductRulesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linMargin, LinearLayout linProfit, TextView mThreeSwap,
      TextView marginPercentContent, LinearLayout tradeTimeLayout, TextView tradeSessionsLabel,
      TextView tradeTimeLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linMargin = linMargin;
    this.linProfit = linProfit;
    this.mThreeSwap = mThreeSwap;
    this.marginPercentContent = marginPercentContent;
    this.tradeTimeLayout = tradeTimeLayout;
    this.tradeSessionsLabel = tradeSessionsLabel;
    this.tradeTimeLabel = tradeTimeLabel;
  }
}
