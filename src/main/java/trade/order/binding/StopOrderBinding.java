/*
 * Binds the stop-order layout, a ConstraintLayout root with a take-profit group and a stop-loss
 * group, to typed fields and gives its two labels localized text. mapBindings fills twenty-nine
 * slots: slots 3 to 28 come from ids, slot 0 is the root kept in rootLayout, and slots 1 and 2 are
 * the take-profit and stop-loss labels. The constructor marks the binding dirty. The next
 * executeBindings() snapshots and clears the flag and, when bit 0 was set, writes both labels
 * through TextLocalizer.
 */
package trade.order.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.dorvoFen.weight.textview.NumberSemiBoldEditText;

import app.text.TextLocalizer;
import trade.markets.trade.R;

public class StopOrderBinding extends StopOrderBindingBase {
  /**
   * The ids come in two parallel runs of thirteen: take profit in slots 3 to 15 and stop loss in
   * slots 16 to 28. Each stop-loss view sits thirteen slots after its take-profit twin, for
   * example cbOpenTP 5 and cbOpenSL 18, or ivTpTip 15 and ivSLTip 28. Slots 0 to 2 have no entry.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  // Non-zero while bindings are pending
  public long dirtyFlags = -1L;

  static {
    sViewsWithIds.put(R.id.slTP, 3);
    sViewsWithIds.put(R.id.stopProfitTips, 4);
    sViewsWithIds.put(R.id.cbOpenTP, 5);
    sViewsWithIds.put(R.id.llTP, 6);
    sViewsWithIds.put(R.id.slStopProfitLay, 7);
    sViewsWithIds.put(R.id.stopProfitType, 8);
    sViewsWithIds.put(R.id.tpTypeLine, 9);
    sViewsWithIds.put(R.id.stopProfitEt, 10);
    sViewsWithIds.put(R.id.ivStopProfitSub, 11);
    sViewsWithIds.put(R.id.stopProfitLine, 12);
    sViewsWithIds.put(R.id.ivStopProfitAdd, 13);
    sViewsWithIds.put(R.id.tvTpPL, 14);
    sViewsWithIds.put(R.id.ivTpTip, 15);
    sViewsWithIds.put(R.id.slSL, 16);
    sViewsWithIds.put(R.id.stopLossTips, 17);
    sViewsWithIds.put(R.id.cbOpenSL, 18);
    sViewsWithIds.put(R.id.llSL, 19);
    sViewsWithIds.put(R.id.slStopLossLay, 20);
    sViewsWithIds.put(R.id.stopLossType, 21);
    sViewsWithIds.put(R.id.slTypeLine, 22);
    sViewsWithIds.put(R.id.stopLossEt, 23);
    sViewsWithIds.put(R.id.ivStopLossEtSub, 24);
    sViewsWithIds.put(R.id.stopLossLine, 25);
    sViewsWithIds.put(R.id.ivStopLossAdd, 26);
    sViewsWithIds.put(R.id.tvTpSL, 27);
    sViewsWithIds.put(R.id.ivSLTip, 28);
  }
  @NonNull
  public final ConstraintLayout rootLayout;

  public StopOrderBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // 29 is one more than the highest mapped slot, 28 for ivSLTip.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 29, null, sViewsWithIds));
  }
  public StopOrderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The four ShadowLayouts come from different ids: slot 3 (slTP) is takeProfitShadow and slot 7
    // (slStopProfitLay) is takeProfitLineLayout, and slots 16 and 20 play the same roles for stop
    // loss. Slot 2 becomes stopLossLabel and slot 1 becomes takeProfitLabel. Any swap among casts
    // of the same type compiles and misplaces views.
    super(bindingComponent, root, 0
        , (android.widget.CheckBox) bindings[18]
        , (android.widget.CheckBox) bindings[5]
        , (android.widget.ImageView) bindings[28]
        , (android.widget.ImageView) bindings[26]
        , (android.widget.ImageView) bindings[24]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.LinearLayout) bindings[19]
        , (android.widget.LinearLayout) bindings[6]
        , (com.lihang.ShadowLayout) bindings[16]
        , (com.lihang.ShadowLayout) bindings[20]
        , (com.lihang.ShadowLayout) bindings[7]
        , (com.lihang.ShadowLayout) bindings[3]
        , (android.view.View) bindings[22]
        , (NumberSemiBoldEditText) bindings[23]
        , (android.view.View) bindings[25]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[21]
        , (NumberSemiBoldEditText) bindings[10]
        , (android.view.View) bindings[12]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[8]
        , (android.view.View) bindings[9]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[27]
        );
    // rootLayout is this class's own field, so it can only be set after super() returns.
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.stopLossLabel.setTag(null);
    this.takeProfitLabel.setTag(null);
    setRootTag(root);
    // Called after the labels are assigned, because executeBindings() writes to them.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlagsLocal = 0;
    synchronized(this) {
      // Snapshot and reset under the lock, then touch the views outside it. A invalidateAll() during the text
      // update raises the flag again instead of being wiped.
      dirtyFlagsLocal = dirtyFlags;
      dirtyFlags = 0;
    }
    // Bit 0 is set both by the initial -1L (-1L & 0x1L = 1) and by invalidateAll(), so the labels are written
    // on the first pass whichever path set the flag.
    if ((dirtyFlagsLocal & 0x1L) != 0) {
      // When the flag was 0, 0 & 0x1L is 0, and the labels keep whatever text the previous pass
      // gave them.
      TextLocalizer.setTextLocalized(stopLossLabel, "stop_loss");
      TextLocalizer.setTextLocalized(takeProfitLabel, "take_profit");
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True from construction until executeBindings() resets the flag.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Leaves only bit 0 set, the one bit executeBindings() tests.
        dirtyFlags = 1;
    }
    // The flag is 1 before the rebind is requested, so the pass it leads to sees bit 0 and
    // rewrites the labels.
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
