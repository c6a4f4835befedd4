/*
 * Binds a layout of fixed texts, every one set from a localization key, with no variables bound.
 * The constructor maps fourteen slots, clears the tags on the tagged views and calls
 * invalidateAll. invalidateAll sets bit 0 and schedules the executeBindings pass that writes every
 * text. Later rebinds find no bits set and change nothing until invalidateAll runs again.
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

public class ProfitCalcBinding extends IconViewAndTextBinding {

    /**
     * Slots 12 and 13 are the views with ids close and lineProfit, and slots 0 to 11 are the root
     * and the tagged text views.
     */
    public static final SparseIntArray viewIdIndexMap;

    public long dirtyFlags;

    public final ConstraintLayout rootLayout;

    public final TextView buyTickSizeText;

    public final TextView sellTickSizeText;

    public final TextView descriptionText;

    public final TextView forexText;

    public final TextView buyContractSizeLabel;

    public final TextView sellContractSizeLabel;

    public final TextView cfdText;

    public final TextView buyContractSizeText;

    public final TextView sellContractSizeText;

    public final TextView futuresText;

    static {
        viewIdIndexMap = new SparseIntArray();
        viewIdIndexMap.put(R.id.close, 12);
        viewIdIndexMap.put(R.id.lineProfit, 13);
    }

    public ProfitCalcBinding(DataBindingComponent bindingComponent, View root) {
        // 14 slots, indices 0 to 13.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, viewIdIndexMap));
    }

    public ProfitCalcBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 12 goes to the superclass as its ImageView, slot 13 as a plain View and slot 1 as
        // its TextView. This class then takes slot 0 and slots 2 to 11 for its own fields.
        super(bindingComponent, root, 0, (ImageView)bindings[12], (View)bindings[13], (TextView)bindings[1]);
        // This -1 never reaches a binding pass, because invalidateAll at the end of the
        // constructor replaces it with 0x1.
        dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.buyTickSizeText = (TextView)bindings[10];
        this.buyTickSizeText.setTag(null);
        this.sellTickSizeText = (TextView)bindings[11];
        this.sellTickSizeText.setTag(null);
        this.descriptionText = (TextView)bindings[2];
        this.descriptionText.setTag(null);
        this.forexText = (TextView)bindings[3];
        this.forexText.setTag(null);
        this.buyContractSizeLabel = (TextView)bindings[4];
        this.buyContractSizeLabel.setTag(null);
        this.sellContractSizeLabel = (TextView)bindings[5];
        this.sellContractSizeLabel.setTag(null);
        this.cfdText = (TextView)bindings[6];
        this.cfdText.setTag(null);
        this.buyContractSizeText = (TextView)bindings[7];
        this.buyContractSizeText.setTag(null);
        this.sellContractSizeText = (TextView)bindings[8];
        this.sellContractSizeText.setTag(null);
        this.futuresText = (TextView)bindings[9];
        this.futuresText.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock, so a concurrent invalidateAll is either
        // part of this snapshot or kept for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only invalidateAll sets bit 0, so this block runs on the first pass and after each later
        // invalidateAll, and at no other time.
        if ((dirtyFlags & 0x1L) != 0) {
            TextLocalizer.setTextLocalized(this.buyTickSizeText, "buy_pl_tick_size");
            TextLocalizer.setTextLocalized(this.sellTickSizeText, "sell_pl_tick_size");
            TextLocalizer.setTextLocalized(this.descriptionText, "description_illustrate");
            TextLocalizer.setTextLocalized(this.forexText, "forex");
            TextLocalizer.setTextLocalized(this.buyContractSizeLabel, "buy_pl_contract_size");
            TextLocalizer.setTextLocalized(this.sellContractSizeLabel, "sell_pl_contract_size");
            TextLocalizer.setTextLocalized(this.cfdText, "cfd");
            TextLocalizer.setTextLocalized(this.buyContractSizeText, "buy_pl_contract_size");
            TextLocalizer.setTextLocalized(this.sellContractSizeText, "sell_pl_contract_size");
            TextLocalizer.setTextLocalized(this.futuresText, "futures");
            TextLocalizer.setTextLocalized(this.title, "pl_calculation");
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        // requestRebind schedules the pass rather than running it here, so several invalidateAll
        // calls in a row can collapse into a single executeBindings.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field can report a change.
        return false;
    }
}
