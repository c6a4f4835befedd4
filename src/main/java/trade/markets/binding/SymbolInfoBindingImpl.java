/*
 * Concrete binding for the symbol attributes panel. Twelve tagged views in slots 0 to 11 are kept
 * here, and the action container, found by id, fills slot 12 and goes to the parent.
 * setSymbolInfo, or setVariable with BR.symbolInfo, stores the object, sets bit 0x1 and requests a
 * rebind. invalidateAll sets bit 0x2. executeBindings writes the value texts when either bit is
 * set, but rewrites the localized labels only when bit 0x2 is set.
 */
package trade.markets.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.text.TextLocalizer;

import com.selraren.business.bean.SymbolInfo;

import variables.BR;

import trade.markets.markets.R;

public class SymbolInfoBindingImpl extends SymbolInfoBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Only the action container is located by id; every other view is a tagged view, which is why
    // so many setTag(null) calls follow.
    sViewsWithIds.put(R.id.symbolInfoAction, 12);
  }

  // 0x1: symbolInfo changed, 0x2: full rebind
  public long mDirtyFlags = 0xffffffffffffffffL;

  public final LinearLayout llRoot;

  public final TextView tvAttributes;

  public final TextView tvMarginCurrencyLabel;

  public final TextView tvMarginCurrency;

  public final TextView tvSpreadLabel;

  public final TextView tvFloatLabel;

  public final TextView tvDigitsLabel;

  public final TextView tvDigits;

  public final TextView tvContractSizeLabel;

  public final TextView tvContractSize;

  public final TextView tvStopLossLabel;

  public final TextView tvStopsLevel;

  public SymbolInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Thirteen slots are needed because the id-mapped container takes index 12.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
  }

  public SymbolInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
      ) {
    super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[12]);
    // Slot numbers do not follow declaration order: the margin currency label and value sit in
    // slots 10 and 11, after the stops level in slot 9.
    this.llRoot = (android.widget.LinearLayout) bindings[0];
    this.llRoot.setTag(null);
    this.tvAttributes = (android.widget.TextView) bindings[1];
    this.tvAttributes.setTag(null);
    this.tvMarginCurrencyLabel = (android.widget.TextView) bindings[10];
    this.tvMarginCurrencyLabel.setTag(null);
    this.tvMarginCurrency = (android.widget.TextView) bindings[11];
    this.tvMarginCurrency.setTag(null);
    this.tvSpreadLabel = (android.widget.TextView) bindings[2];
    this.tvSpreadLabel.setTag(null);
    this.tvFloatLabel = (android.widget.TextView) bindings[3];
    this.tvFloatLabel.setTag(null);
    this.tvDigitsLabel = (android.widget.TextView) bindings[4];
    this.tvDigitsLabel.setTag(null);
    this.tvDigits = (android.widget.TextView) bindings[5];
    this.tvDigits.setTag(null);
    this.tvContractSizeLabel = (android.widget.TextView) bindings[6];
    this.tvContractSizeLabel.setTag(null);
    this.tvContractSize = (android.widget.TextView) bindings[7];
    this.tvContractSize.setTag(null);
    this.tvStopLossLabel = (android.widget.TextView) bindings[8];
    this.tvStopLossLabel.setTag(null);
    this.tvStopsLevel = (android.widget.TextView) bindings[9];
    this.tvStopsLevel.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 stands for a full rebind, which both sets the labels and reloads the values from
        // the current SymbolInfo.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void setSymbolInfo(SymbolInfo SymbolInfo) {
    // The object is stored unlocked and the bit is ORed in under the lock, so a full rebind that
    // is still pending keeps its label work.
    this.mSymbolInfo = SymbolInfo;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.symbolInfo);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    com.selraren.business.bean.SymbolInfo symbolInfo = mSymbolInfo;
    java.lang.String symbolInfoMarginCurrency = null;
    int symbolInfoDigits = 0;
    java.lang.String symbolInfoStopsLevel = null;
    java.lang.String symbolInfoContractSize = null;
    java.lang.String symbolInfoDigitsJavaLangString = null;

    // Values are read only when the object or the whole binding changed. With a null SymbolInfo
    // the strings stay null and digits stays 0, so the digits view shows "0" rather than becoming
    // empty; for example, digits 5 becomes "5".
    if ((dirtyFlags & 0x3L) != 0) {



      if (symbolInfo != null) {
        // read symbolInfo.marginCurrency
        symbolInfoMarginCurrency = symbolInfo.getMarginCurrency();
        // read symbolInfo.digits
        symbolInfoDigits = symbolInfo.getDigits();
        // read symbolInfo.stopsLevel
        symbolInfoStopsLevel = symbolInfo.getStopsLevel();
        // read symbolInfo.contractSize
        symbolInfoContractSize = symbolInfo.getContractSize();
      }
      // read String.valueOf(symbolInfo.digits)
      symbolInfoDigitsJavaLangString = java.lang.String.valueOf(symbolInfoDigits);
    }
    // Labels are keyed strings that do not depend on the symbol, so a setSymbolInfo call alone
    // (bit 0x1) leaves them as they are.
    if ((dirtyFlags & 0x2L) != 0) {

      TextLocalizer.setTextLocalized(this.tvAttributes, "attributes");
      TextLocalizer.setTextLocalized(this.tvMarginCurrencyLabel, "margin_currency");
      TextLocalizer.setTextLocalized(this.tvSpreadLabel, "spread");
      TextLocalizer.setTextLocalized(this.tvFloatLabel, "float");
      TextLocalizer.setTextLocalized(this.tvDigitsLabel, "digits");
      TextLocalizer.setTextLocalized(this.tvContractSizeLabel, "contract_size");
      TextLocalizer.setTextLocalized(this.tvStopLossLabel, "stop_loss_level");
    }
    // TextViewBindingAdapter.setText skips the update when the text is unchanged, so rebinding
    // with the same symbol does not reset the views.
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMarginCurrency, symbolInfoMarginCurrency);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDigits, symbolInfoDigitsJavaLangString);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContractSize, symbolInfoContractSize);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStopsLevel, symbolInfoStopsLevel);
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.symbolInfo == variableId) {
            // A value that is not a SymbolInfo fails at the cast; other ids return false.
            setSymbolInfo((SymbolInfo) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
