/*
 * Data binding for the margin information layout, whose only bindings set fixed localized texts.
 * The view array built by mapBindings supplies the icon, container and title to IconAndTextBinding
 * and the text views kept here. executeBindings then writes each view's text through TextLocalizer
 * by key. A single dirty bit records whether those texts still need writing: the constructor and
 * invalidateAll set it, and executeBindings clears it.
 */
package trade.markets.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.text.TextLocalizer;
import trade.markets.markets.R;

public class MarginInfoBinding extends IconAndTextBinding {
    // View ids without binding expressions, mapped to their slot in the bound views array
    public static final SparseIntArray ID_MAP;

    static {
        ID_MAP = new SparseIntArray();
        // Slots 13 and 14 come after the tagged views in slots 0 to 12, inside the 15 slots passed
        // to mapBindings.
        ID_MAP.put(R.id.close, 13);
        ID_MAP.put(R.id.lineMargin, 14);
    }

    public final ConstraintLayout root;

    public final TextView cfdIndicesMarginPrice;

    public final TextView cfdLeverage;

    public final TextView cfdLeverageMarginLeverage;

    public final TextView marginStatement;

    public final TextView forex;

    public final TextView forexMarginLeverage;

    public final TextView cfd;

    public final TextView cfdMarginPrice;

    public final TextView futures;

    public final TextView futuresMarginLeverage;

    public final TextView cfdIndices;

    /**
     * Starts at -1, with all bits set, so a pass is already pending before invalidateAll runs;
     * only bit 0x01 is ever tested.
     */
    public long dirtyFlags = -1;

    public MarginInfoBinding(DataBindingComponent bindingComponent, View root) {
        // 15 is the size of the view array, one slot for each index from 0 to 14 used by the other
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, ID_MAP));
    }

    public MarginInfoBinding(DataBindingComponent bindingComponent, View root, Object[] viewList) {
        // Slot 13 is cast to the icon, slot 14 to the container and slot 1 to the title; if the
        // layout has views of other types in these slots, this fails with ClassCastException.
        super(bindingComponent, root, 0, (ImageView) viewList[13], (View) viewList[14],
                (TextView) viewList[1]);

        this.root = (ConstraintLayout) viewList[0];
        // The tag is cleared on every view taken from the array; afterwards only the root is
        // tagged, with this binding, through setRootTag.
        this.root.setTag(null);

        this.cfdIndicesMarginPrice = (TextView) viewList[10];
        this.cfdIndicesMarginPrice.setTag(null);

        this.cfdLeverage = (TextView) viewList[11];
        this.cfdLeverage.setTag(null);

        this.cfdLeverageMarginLeverage = (TextView) viewList[12];
        this.cfdLeverageMarginLeverage.setTag(null);

        this.marginStatement = (TextView) viewList[2];
        this.marginStatement.setTag(null);

        this.forex = (TextView) viewList[3];
        this.forex.setTag(null);

        this.forexMarginLeverage = (TextView) viewList[4];
        this.forexMarginLeverage.setTag(null);

        this.cfd = (TextView) viewList[5];
        this.cfd.setTag(null);

        this.cfdMarginPrice = (TextView) viewList[6];
        this.cfdMarginPrice.setTag(null);

        this.futures = (TextView) viewList[7];
        this.futures.setTag(null);

        this.futuresMarginLeverage = (TextView) viewList[8];
        this.futuresMarginLeverage.setTag(null);

        this.cfdIndices = (TextView) viewList[9];
        this.cfdIndices.setTag(null);

        this.title.setTag(null);

        // Links the root view back to this binding, so the data binding library can find the
        // binding from the view.
        setRootTag(root);

        // Marks the texts as pending and requests a rebind, so the texts are applied in the next
        // binding pass and not inside the constructor.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so an invalidateAll that arrives while
        // the texts below are written sets a new pending bit and is not lost.
        synchronized (MarginInfoBinding.this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Bit 0x01 is the only flag. After construction it is set, because -1 & 1 = 1, so the
        // first pass writes all twelve texts.
        final boolean can_run_bindings1 = (dirtyFlags & 0x01L) != 0;

        if (can_run_bindings1) {
            // Each call looks up the text for the given key and sets it on the view; the title
            // view gets the heading key.
            TextLocalizer.setTextLocalized(this.cfdIndicesMarginPrice, "cfd_indices_margin_calculation_market_price");
            TextLocalizer.setTextLocalized(this.cfdLeverage, "cfd_leverage");
            TextLocalizer.setTextLocalized(this.cfdLeverageMarginLeverage, "cfd_leverage_margin_calculation_leverage");
            TextLocalizer.setTextLocalized(this.marginStatement, "margin_statement");
            TextLocalizer.setTextLocalized(this.forex, "forex");
            TextLocalizer.setTextLocalized(this.forexMarginLeverage, "forex_margin_calculation_leverage");
            TextLocalizer.setTextLocalized(this.cfd, "cfd");
            TextLocalizer.setTextLocalized(this.cfdMarginPrice, "cfd_margin_calculation_market_price");
            TextLocalizer.setTextLocalized(this.futures, "futures");
            TextLocalizer.setTextLocalized(this.futuresMarginLeverage, "futures_margin_calculation_leverage");
            TextLocalizer.setTextLocalized(this.cfdIndices, "cfd_indices");
            TextLocalizer.setTextLocalized(this.title, "trade_margin_calculation");
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting the value to exactly 1 keeps it nonzero, which is all that
            // hasPendingBindings and executeBindings test for.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are bound here, so any id is refused by returning false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, which matches the local field count of zero passed to
        // super.
        return false;
    }
}
