/*
 * Holds final, public references to every view of an order-entry panel, so callers can reach each
 * widget directly. The one constructor first passes the binding component, root view and
 * observed-field count to ViewDataBinding. It then stores the 46 views in the same order as its
 * parameter list. OrderPanelBinding fills those parameters by casting slots of a mapped view
 * array. The class declares no binding logic of its own, so the label and hint updates live in the
 * subclass's executeBindings.
 */
package app.databinding2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dorvoFen.weight.textview.NumberSemiBoldEditText;
import com.lihang.ShadowLayout;

/**
 * Abstract, so a concrete binding must supply the views. Each field is assigned exactly once in
 * the constructor and is never reassigned, so the references stay fixed for the life of the
 * inflated root.
 */
public abstract class OrderPanelBaseBinding extends ViewDataBinding {


  /**
   * In OrderPanelBinding this comes from R.id.cbOpenSL (binding slot 38), and takeProfitCheck
   * comes from R.id.cbOpenTP (slot 27).
   */
  public final CheckBox stopLossCheck;
  public final CheckBox takeProfitCheck;
  /**
   * The ten ImageView fields are only held here. Neither this class nor OrderPanelBinding attaches
   * listeners or images to them. stopProfitAddIcon and stopProfitSubIcon are filled from
   * R.id.ivStopProfitAdd and R.id.ivStopProfitSub, and tipIcon and slTipIcon from R.id.ivTip and
   * R.id.ivSlTip.
   */
  public final ImageView limitPriceAddIcon;
  public final ImageView limitPriceSubIcon;
  public final ImageView pendingPriceAddIcon;
  public final ImageView pendingPriceSubIcon;
  public final ImageView slTipIcon;
  public final ImageView stopLossAddIcon;
  public final ImageView stopLossSubIcon;
  public final ImageView stopProfitAddIcon;
  public final ImageView stopProfitSubIcon;
  public final ImageView tipIcon;
  /**
   * Filled from tagged slot 6. Together with marketDistanceTips (slot 3), it receives the same
   * localized text key in OrderPanelBinding.executeBindings.
   */
  public final TextView distanceTitle;
  public final View limitLine;
  public final TextView limitPriceTips;
  /**
   * ConstraintLayout containers filled from R.id.llSL (slot 39); takeProfitLayout is filled from
   * R.id.llTP (slot 28).
   */
  public final ConstraintLayout stopLossLayout;
  public final ConstraintLayout takeProfitLayout;
  public final TextView marketDistanceTips;
  /**
   * The four NumberSemiBoldEditText fields come from tagged slots 5 (pending), 2 (limit), 12
   * (stop-loss) and 9 (take-profit). OrderPanelBinding sets a localized hint on each of them and
   * never sets their text.
   */
  public final NumberSemiBoldEditText pendingPriceEdit;
  /**
   * ShadowLayout comes from the com.lihang library. pendingLimitPriceLayout and
   * pendingOrderPriceLayout are filled from R.id.pendingLimitPriceLay (slot 19) and
   * R.id.pendingOrderPriceLay (slot 13).
   */
  public final ShadowLayout pendingLimitPriceLayout;
  public final View pendingLine;
  public final ShadowLayout pendingOrderPriceLayout;
  public final NumberSemiBoldEditText limitPriceEdit;
  public final TextView pendingPriceTips;
  public final ShadowLayout limitPriceInputLayout;
  public final ShadowLayout pendingPriceInputLayout;
  public final ShadowLayout stopLossInputLayout;
  public final ShadowLayout stopLossPriceLayout;
  public final ShadowLayout stopProfitPriceLayout;
  public final ShadowLayout takeProfitInputLayout;
  public final View stopLossTypeLine;
  public final NumberSemiBoldEditText stopLossEdit;
  public final View stopLossLine;
  public final TextView stopLossTips;
  /**
   * Comes from tagged slot 11. In executeBindings it gets the same "price" key as
   * stopProfitPriceLabel (slot 8).
   */
  public final TextView takeProfitPriceLabel;
  public final NumberSemiBoldEditText takeProfitEdit;
  public final View takeProfitLine;
  public final TextView takeProfitTips;
  public final TextView stopProfitPriceLabel;
  public final View takeProfitTypeLine;
  public final TextView pendingLimitPriceLabel;
  public final TextView pendingOrderPriceLabel;
  public final TextView stopLossLabel;
  /**
   * Id-mapped from R.id.tvSlPrice (slot 45); takeProfitPriceText is id-mapped from R.id.tvTpPrice
   * (slot 34). No binding step in this document writes to either view.
   */
  public final TextView stopLossPriceText;
  public final TextView takeProfitLabel;
  public final TextView takeProfitPriceText;


  /**
   * Arguments are positional, and each one is stored into the field of the same name. The caller
   * must therefore pass views in exactly this order. Many neighbours share a type, such as the ten
   * ImageViews in a row, so a swapped pair still compiles and silently binds the wrong widget.
   * OrderPanelBinding's cast list must follow this same order.
   */
  public OrderPanelBaseBinding(Object bi, View root, int localFieldCount
      , CheckBox stopLossCheck
      , CheckBox takeProfitCheck
      , ImageView limitPriceAddIcon
      , ImageView limitPriceSubIcon
      , ImageView pendingPriceAddIcon
      , ImageView pendingPriceSubIcon
      , ImageView slTipIcon
      , ImageView stopLossAddIcon
      , ImageView stopLossSubIcon
      , ImageView stopProfitAddIcon
      , ImageView stopProfitSubIcon
      , ImageView tipIcon
      , TextView distanceTitle
      , View limitLine
      , TextView limitPriceTips
      , ConstraintLayout stopLossLayout
      , ConstraintLayout takeProfitLayout
      , TextView marketDistanceTips
      , NumberSemiBoldEditText pendingPriceEdit
      , ShadowLayout pendingLimitPriceLayout
      , View pendingLine
      , ShadowLayout pendingOrderPriceLayout
      , NumberSemiBoldEditText limitPriceEdit
      , TextView pendingPriceTips
      , ShadowLayout limitPriceInputLayout
      , ShadowLayout pendingPriceInputLayout
      , ShadowLayout stopLossInputLayout
      , ShadowLayout stopLossPriceLayout
      , ShadowLayout stopProfitPriceLayout
      , ShadowLayout takeProfitInputLayout
      , View stopLossTypeLine
      , NumberSemiBoldEditText stopLossEdit
      , View stopLossLine
      , TextView stopLossTips
      , TextView takeProfitPriceLabel
      , NumberSemiBoldEditText takeProfitEdit
      , View takeProfitLine
      , TextView takeProfitTips
      , TextView stopProfitPriceLabel
      , View takeProfitTypeLine
      , TextView pendingLimitPriceLabel
      , TextView pendingOrderPriceLabel
      , TextView stopLossLabel
      , TextView stopLossPriceText
      , TextView takeProfitLabel
      , TextView takeProfitPriceText
      ) {
    // The super call must come first. localFieldCount sizes the library's table of observed
    // fields, and OrderPanelBinding passes 0 because it observes none.
    super(bi, root, localFieldCount);
    this.stopLossCheck = stopLossCheck;
    this.takeProfitCheck = takeProfitCheck;
    this.limitPriceAddIcon = limitPriceAddIcon;
    this.limitPriceSubIcon = limitPriceSubIcon;
    this.pendingPriceAddIcon = pendingPriceAddIcon;
    this.pendingPriceSubIcon = pendingPriceSubIcon;
    this.slTipIcon = slTipIcon;
    this.stopLossAddIcon = stopLossAddIcon;
    this.stopLossSubIcon = stopLossSubIcon;
    this.stopProfitAddIcon = stopProfitAddIcon;
    this.stopProfitSubIcon = stopProfitSubIcon;
    this.tipIcon = tipIcon;
    this.distanceTitle = distanceTitle;
    this.limitLine = limitLine;
    this.limitPriceTips = limitPriceTips;
    this.stopLossLayout = stopLossLayout;
    this.takeProfitLayout = takeProfitLayout;
    this.marketDistanceTips = marketDistanceTips;
    this.pendingPriceEdit = pendingPriceEdit;
    this.pendingLimitPriceLayout = pendingLimitPriceLayout;
    this.pendingLine = pendingLine;
    this.pendingOrderPriceLayout = pendingOrderPriceLayout;
    this.limitPriceEdit = limitPriceEdit;
    this.pendingPriceTips = pendingPriceTips;
    this.limitPriceInputLayout = limitPriceInputLayout;
    this.pendingPriceInputLayout = pendingPriceInputLayout;
    this.stopLossInputLayout = stopLossInputLayout;
    this.stopLossPriceLayout = stopLossPriceLayout;
    this.stopProfitPriceLayout = stopProfitPriceLayout;
    this.takeProfitInputLayout = takeProfitInputLayout;
    this.stopLossTypeLine = stopLossTypeLine;
    this.stopLossEdit = stopLossEdit;
    this.stopLossLine = stopLossLine;
    this.stopLossTips = stopLossTips;
    this.takeProfitPriceLabel = takeProfitPriceLabel;
    this.takeProfitEdit = takeProfitEdit;
    this.takeProfitLine = takeProfitLine;
    this.takeProfitTips = takeProfitTips;
    this.stopProfitPriceLabel = stopProfitPriceLabel;
    this.takeProfitTypeLine = takeProfitTypeLine;
    this.pendingLimitPriceLabel = pendingLimitPriceLabel;
    this.pendingOrderPriceLabel = pendingOrderPriceLabel;
    this.stopLossLabel = stopLossLabel;
    this.stopLossPriceText = stopLossPriceText;
    this.takeProfitLabel = takeProfitLabel;
    this.takeProfitPriceText = takeProfitPriceText;
  }

}
