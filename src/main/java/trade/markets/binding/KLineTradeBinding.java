/*
 * Abstract view-binding holder for a screen that combines a K-line chart, an order-creation view,
 * an indicator tab strip, a title and a tip line, built on the androidx ViewDataBinding base. A
 * concrete subclass locates each view in the inflated hierarchy and hands them to the constructor,
 * which stores each in a public final field. Callers then reach the views through these fields
 * instead of looking them up by id.
 */
package trade.markets.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.belrovio.customview.klineview.view.KLineChartView;
import com.dorvoFen.weight.CreateOrderView;
import com.selraren.business.bean.SymbolInfo;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class KLineTradeBinding extends ViewDataBinding {
  public final ImageView ivAction;

  public final LinearLayout llContainer;

  public final KLineChartView klineChart;

  public final LinearLayout llIndicators;

  public final TextView tvTitle;

  public final CreateOrderView createOrderView;

  public final LinearLayout llOrder;

  public final LinearLayout llBottom;

  public final TextView tvTip;

  public final MagicIndicator magicIndicator;

  /**
   * Data object for this layout. It is a plain public field with no setter in this class, so
   * assigning it does not mark any binding as dirty.
   */
  public SymbolInfo mSymbolInfo;

  /**
   * The view arguments must arrive in exactly this order. Each one is stored in the field of the
   * same name, and the first three arguments go unchanged to ViewDataBinding.
   */
  public KLineTradeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAction, LinearLayout llContainer, KLineChartView klineChart,
      LinearLayout llIndicators, TextView tvTitle, CreateOrderView createOrderView,
      LinearLayout llOrder, LinearLayout llBottom, TextView tvTip, MagicIndicator magicIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAction = ivAction;
    this.llContainer = llContainer;
    this.klineChart = klineChart;
    this.llIndicators = llIndicators;
    this.tvTitle = tvTitle;
    this.createOrderView = createOrderView;
    this.llOrder = llOrder;
    this.llBottom = llBottom;
    this.tvTip = tvTip;
    this.magicIndicator = magicIndicator;
  }
}
