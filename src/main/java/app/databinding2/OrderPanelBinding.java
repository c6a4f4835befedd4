/*
 * Binds the order-panel layout. ViewDataBinding.mapBindings builds a 47-slot view array, which is
 * cast slot by slot into the base class's fields. A pass then writes localized labels and hints
 * through TextLocalizer. Slot 0 is the root LinearLayout, slots 1 to 12 are the tagged views whose
 * tags are cleared, and slots 13 to 46 come from the id table. The constructor ends with
 * invalidateAll, which sets dirty bit 1 and requests a rebind. executeBindings consumes the flags
 * under the object lock, so the texts are applied once per invalidation.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvoFen.R;

import app.text.TextLocalizer;

public class OrderPanelBinding extends OrderPanelBaseBinding {

  /**
   * Maps a layout view id to its slot in the bindings array. For example, R.id.cbOpenSL gives slot
   * 38, which the constructor casts to CheckBox for stopLossCheck. Every slot here must be below
   * 47, the array size used by the first constructor.
   */
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.pendingOrderPriceLay, 13);
    sViewsWithIds.put(R.id.pendingPriceTips, 14);
    sViewsWithIds.put(R.id.slPendingPrice, 15);
    sViewsWithIds.put(R.id.ivPendingPriceSub, 16);
    sViewsWithIds.put(R.id.pendingLine, 17);
    sViewsWithIds.put(R.id.ivPendingPriceAdd, 18);
    sViewsWithIds.put(R.id.pendingLimitPriceLay, 19);
    sViewsWithIds.put(R.id.limitPriceTips, 20);
    sViewsWithIds.put(R.id.slLimitPrice, 21);
    sViewsWithIds.put(R.id.ivLimitSub, 22);
    sViewsWithIds.put(R.id.limitLine, 23);
    sViewsWithIds.put(R.id.ivLimitAdd, 24);
    sViewsWithIds.put(R.id.slTP, 25);
    sViewsWithIds.put(R.id.stopProfitTips, 26);
    sViewsWithIds.put(R.id.cbOpenTP, 27);
    sViewsWithIds.put(R.id.llTP, 28);
    sViewsWithIds.put(R.id.slStopProfitLay, 29);
    sViewsWithIds.put(R.id.tpTypeLine, 30);
    sViewsWithIds.put(R.id.ivStopProfitSub, 31);
    sViewsWithIds.put(R.id.stopProfitLine, 32);
    sViewsWithIds.put(R.id.ivStopProfitAdd, 33);
    sViewsWithIds.put(R.id.tvTpPrice, 34);
    sViewsWithIds.put(R.id.ivTip, 35);
    sViewsWithIds.put(R.id.slSL, 36);
    sViewsWithIds.put(R.id.stopLossTips, 37);
    sViewsWithIds.put(R.id.cbOpenSL, 38);
    sViewsWithIds.put(R.id.llSL, 39);
    sViewsWithIds.put(R.id.slStopLossLay, 40);
    sViewsWithIds.put(R.id.slTypeLine, 41);
    sViewsWithIds.put(R.id.ivStopLossEtSub, 42);
    sViewsWithIds.put(R.id.stopLossLine, 43);
    sViewsWithIds.put(R.id.ivStopLossAdd, 44);
    sViewsWithIds.put(R.id.tvSlPrice, 45);
    sViewsWithIds.put(R.id.ivSlTip, 46);
  }
  // views
  public final android.widget.LinearLayout rootLayout;

  /**
   * Bit 0x1 marks the localized texts as stale. The initial -1 sets every bit, but the
   * constructor's invalidateAll replaces it with 1. All reads and writes happen under
   * synchronized(this).
   */
  public long dirtyFlags = -1L;


  /**
   * Entry point from a root view. mapBindings walks the view tree into a 47-element array (slots 0
   * to 46), with no include table (null) and the id table above.
   */
  public OrderPanelBinding(DataBindingComponent bi, View root) {
    this(bi, root, ViewDataBinding.mapBindings(bi, root, 47, null, sViewsWithIds));
  }
  /**
   * Casts each slot to the type the base constructor expects. A slot that holds a view of another
   * class fails here with ClassCastException. rootLayout, from slot 0, is the one view kept only
   * in this subclass.
   */
  public OrderPanelBinding(DataBindingComponent bi, android.view.View root, Object[] bindings) {
    super(bi, root, 0
        , (android.widget.CheckBox) bindings[38]
        , (android.widget.CheckBox) bindings[27]
        , (android.widget.ImageView) bindings[24]
        , (android.widget.ImageView) bindings[22]
        , (android.widget.ImageView) bindings[18]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.ImageView) bindings[46]
        , (android.widget.ImageView) bindings[44]
        , (android.widget.ImageView) bindings[42]
        , (android.widget.ImageView) bindings[33]
        , (android.widget.ImageView) bindings[31]
        , (android.widget.ImageView) bindings[35]
        , (android.widget.TextView) bindings[6]
        , (android.view.View) bindings[23]
        , (android.widget.TextView) bindings[20]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
        , (android.widget.TextView) bindings[3]
        , (com.dorvoFen.weight.textview.NumberSemiBoldEditText) bindings[5]
        , (com.lihang.ShadowLayout) bindings[19]
        , (android.view.View) bindings[17]
        , (com.lihang.ShadowLayout) bindings[13]
        , (com.dorvoFen.weight.textview.NumberSemiBoldEditText) bindings[2]
        , (android.widget.TextView) bindings[14]
        , (com.lihang.ShadowLayout) bindings[21]
        , (com.lihang.ShadowLayout) bindings[15]
        , (com.lihang.ShadowLayout) bindings[36]
        , (com.lihang.ShadowLayout) bindings[40]
        , (com.lihang.ShadowLayout) bindings[29]
        , (com.lihang.ShadowLayout) bindings[25]
        , (android.view.View) bindings[41]
        , (com.dorvoFen.weight.textview.NumberSemiBoldEditText) bindings[12]
        , (android.view.View) bindings[43]
        , (android.widget.TextView) bindings[37]
        , (android.widget.TextView) bindings[11]
        , (com.dorvoFen.weight.textview.NumberSemiBoldEditText) bindings[9]
        , (android.view.View) bindings[32]
        , (android.widget.TextView) bindings[26]
        , (android.widget.TextView) bindings[8]
        , (android.view.View) bindings[30]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[45]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[34]
        );
    // The tagged views (slots 1 to 12) and the root have their tags cleared once they are
    // collected. This keeps the binding tags from lingering on the views; the id-mapped views need
    // no such step.
    this.distanceTitle.setTag(null);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.marketDistanceTips.setTag(null);
    this.pendingPriceEdit.setTag(null);
    this.limitPriceEdit.setTag(null);
    this.stopLossEdit.setTag(null);
    this.takeProfitPriceLabel.setTag(null);
    this.takeProfitEdit.setTag(null);
    this.stopProfitPriceLabel.setTag(null);
    this.pendingLimitPriceLabel.setTag(null);
    this.pendingOrderPriceLabel.setTag(null);
    this.stopLossLabel.setTag(null);
    this.takeProfitLabel.setTag(null);
    // Stores this binding on the root view so the library can later find it from that view.
    setRootTag(root);
    // Marks the texts dirty and schedules a pass, so the localized texts are written on the first
    // executeBindings rather than inside the constructor.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    // Copies and clears the flags inside the lock. A concurrent invalidateAll then either lands
    // before the copy and is handled by this pass, or lands after it and triggers another pass.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    // Apply localized texts and hints.
    if ((dirtyFlags & 0x1L) != 0) {
        // After invalidateAll the flags are 1, and 1 & 0x1 is 1, so all twelve writes run. The
        // flags are then 0, so a second call without invalidation skips them.
        TextLocalizer.setTextLocalized(this.distanceTitle,"distance_market_price");
        TextLocalizer.setTextLocalized(this.marketDistanceTips,"distance_market_price");
        TextLocalizer.setHintText(this.pendingPriceEdit,"please_enter");
        TextLocalizer.setHintText(this.limitPriceEdit,"please_enter");
        TextLocalizer.setHintText(this.stopLossEdit,"please_enter");
        TextLocalizer.setTextLocalized(this.takeProfitPriceLabel,"price");
        TextLocalizer.setHintText(this.takeProfitEdit,"please_enter");
        TextLocalizer.setTextLocalized(this.stopProfitPriceLabel,"price");
        TextLocalizer.setTextLocalized(this.pendingLimitPriceLabel,"pending_limit_price");
        TextLocalizer.setTextLocalized(this.pendingOrderPriceLabel,"pending_order_price");
        TextLocalizer.setTextLocalized(this.stopLossLabel,"stop_loss");
        TextLocalizer.setTextLocalized(this.takeProfitLabel,"take_profit");
    }
  }

  /**
   * Checks if any dirty flags are set.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True from construction until the first executeBindings, and again after each
        // invalidateAll.
        return dirtyFlags != 0L;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 1;
    }
    // Asks the library to run executeBindings later. The bit set just above is what makes that
    // pass do work.
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables are declared, so every variable id is reported as not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed (localFieldCount 0), so no field change ever asks for a rebind.
        return false;
    }
}
