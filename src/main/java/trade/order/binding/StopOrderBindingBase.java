/*
 * Holds the twenty-eight views of the stop-order layout as final public fields, set once in the
 * constructor. They split into two mirrored groups of fourteen, take profit and stop loss. Each
 * group has a check box, add, subtract and tip icons, a row layout, an edit field, two shadow
 * layouts, a line, a type line, tips and type texts, a label and a result text.
 */
package trade.order.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dorvoFen.weight.textview.NumberSemiBoldEditText;
import com.lihang.ShadowLayout;

public abstract class StopOrderBindingBase extends ViewDataBinding {
  /**
   * Both check boxes come from the cbOpen ids, slot 18 for stop loss and slot 5 for take profit.
   */
  @NonNull
  public final CheckBox stopLossCheck;

  @NonNull
  public final CheckBox takeProfitCheck;

  @NonNull
  public final ImageView stopLossAddIcon;

  @NonNull
  public final ImageView stopLossSubIcon;

  @NonNull
  public final ImageView takeProfitAddIcon;

  @NonNull
  public final ImageView takeProfitSubIcon;

  @NonNull
  public final ImageView stopLossTipIcon;

  @NonNull
  public final ImageView takeProfitTipIcon;

  @NonNull
  public final LinearLayout stopLossLayout;

  @NonNull
  public final LinearLayout takeProfitLayout;

  @NonNull
  public final NumberSemiBoldEditText stopLossEdit;

  /**
   * Each group has two ShadowLayouts: the Shadow one comes from slSL or slTP, and the LineLayout
   * one comes from slStopLossLay or slStopProfitLay. The names alone do not say which id each came
   * from.
   */
  @NonNull
  public final ShadowLayout stopLossShadow;

  @NonNull
  public final ShadowLayout stopLossLineLayout;

  /**
   * tpPLText is filled from tvTpPL in the take-profit run, slot 14, and tpSLText from tvTpSL in
   * the stop-loss run, slot 27.
   */
  @NonNull
  public final TextView tpPLText;

  @NonNull
  public final ShadowLayout takeProfitLineLayout;

  @NonNull
  public final NumberSemiBoldEditText takeProfitEdit;

  @NonNull
  public final ShadowLayout takeProfitShadow;

  @NonNull
  public final TextView tpSLText;

  @NonNull
  public final View takeProfitLine;

  @NonNull
  public final View stopLossLine;

  @NonNull
  public final View stopLossTypeLine;

  @NonNull
  public final View takeProfitTypeLine;

  /**
   * These two labels are the only fields StopOrderBinding.executeBindings() writes.
   */
  @NonNull
  public final TextView stopLossLabel;

  @NonNull
  public final TextView takeProfitLabel;

  @NonNull
  public final TextView stopLossTipsText;

  @NonNull
  public final TextView stopLossTypeText;

  @NonNull
  public final TextView takeProfitTipsText;

  @NonNull
  public final TextView takeProfitTypeText;

  /**
   * The parameter order follows neither the field order nor the two groups, and it must match
   * StopOrderBinding's cast list exactly. The list holds eight TextViews, six ImageViews, four
   * ShadowLayouts and four plain Views, so a reordering compiles and silently swaps views.
   */
  public StopOrderBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox stopLossCheck, CheckBox takeProfitCheck, ImageView stopLossTipIcon,
      ImageView stopLossAddIcon, ImageView stopLossSubIcon, ImageView takeProfitAddIcon,
      ImageView takeProfitSubIcon, ImageView takeProfitTipIcon, LinearLayout stopLossLayout,
      LinearLayout takeProfitLayout, ShadowLayout stopLossShadow,
      ShadowLayout stopLossLineLayout, ShadowLayout takeProfitLineLayout,
      ShadowLayout takeProfitShadow, View stopLossTypeLine, NumberSemiBoldEditText stopLossEdit,
      View stopLossLine, TextView stopLossTipsText, TextView stopLossTypeText,
      NumberSemiBoldEditText takeProfitEdit, View takeProfitLine, TextView takeProfitTipsText,
      TextView takeProfitTypeText, View takeProfitTypeLine, TextView stopLossLabel,
      TextView takeProfitLabel, TextView tpPLText, TextView tpSLText) {
    // The subclass passes 0 local fields, matching its onFieldChange(), which always returns
    // false.
    super(_bindingComponent, _root, _localFieldCount);
    this.stopLossCheck = stopLossCheck;
    this.takeProfitCheck = takeProfitCheck;
    this.stopLossTipIcon = stopLossTipIcon;
    this.stopLossAddIcon = stopLossAddIcon;
    this.stopLossSubIcon = stopLossSubIcon;
    this.takeProfitAddIcon = takeProfitAddIcon;
    this.takeProfitSubIcon = takeProfitSubIcon;
    this.takeProfitTipIcon = takeProfitTipIcon;
    this.stopLossLayout = stopLossLayout;
    this.takeProfitLayout = takeProfitLayout;
    this.stopLossShadow = stopLossShadow;
    this.stopLossLineLayout = stopLossLineLayout;
    this.takeProfitLineLayout = takeProfitLineLayout;
    this.takeProfitShadow = takeProfitShadow;
    this.stopLossTypeLine = stopLossTypeLine;
    this.stopLossEdit = stopLossEdit;
    this.stopLossLine = stopLossLine;
    this.stopLossTipsText = stopLossTipsText;
    this.stopLossTypeText = stopLossTypeText;
    this.takeProfitEdit = takeProfitEdit;
    this.takeProfitLine = takeProfitLine;
    this.takeProfitTipsText = takeProfitTipsText;
    this.takeProfitTypeText = takeProfitTypeText;
    this.takeProfitTypeLine = takeProfitTypeLine;
    this.stopLossLabel = stopLossLabel;
    this.takeProfitLabel = takeProfitLabel;
    this.tpPLText = tpPLText;
    this.tpSLText = tpSLText;
  }
}
