/*
 * Binds a procedure screen and fills its eight text views with strings looked up by key through
 * TextLocalizer. mapBindings builds a 17-slot array: slot 0 is the root, slots 9 to 16 come from
 * the id table, and slots 1 to 8, the text views, come from their binding tags. The constructor
 * casts every slot into the base fields, clears the text views' tags, and calls invalidateAll(),
 * so the next executeBindings() writes all eight texts.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.text.TextLocalizer;
import trade.markets.dlsm.R;

public class TransactionProcedureBinding extends TransactionProcedureBaseBinding {

    /**
     * Lists only the views that are not text views; the text views occupy slots 1 to 8 and are not
     * looked up by id.
     */
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();

    static {
        VIEW_INDEXES.put(R.id.ivTop, 9);
        VIEW_INDEXES.put(R.id.viewTopLine, 10);
        VIEW_INDEXES.put(R.id.flContent, 11);
        VIEW_INDEXES.put(R.id.ivOpen, 12);
        VIEW_INDEXES.put(R.id.ivDeposit, 13);
        VIEW_INDEXES.put(R.id.ivTrading, 14);
        VIEW_INDEXES.put(R.id.viewLogoLine, 15);
        VIEW_INDEXES.put(R.id.ivClose, 16);
    }

    /**
     * Guarded by this object's lock. executeBindings() tests only bit 1, while
     * hasPendingBindings() treats any nonzero value as pending.
     */
    public long dirtyFlags = -1;
    public final ConstraintLayout rootLayout;

    public TransactionProcedureBinding(DataBindingComponent bindingComponent, View root) {
        // The size 17 is one more than the largest index, 16, which belongs to the close icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, VIEW_INDEXES));
    }

    public TransactionProcedureBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (FrameLayout) bindings[11],
                (ImageView) bindings[16],
                (ImageView) bindings[13],
                (ImageView) bindings[12],
                (ImageView) bindings[9],
                (ImageView) bindings[14],
                (TextView) bindings[4],
                (TextView) bindings[5],
                (TextView) bindings[2],
                (TextView) bindings[3],
                (TextView) bindings[8],
                (TextView) bindings[1],
                (TextView) bindings[6],
                (TextView) bindings[7],
                (View) bindings[15],
                (View) bindings[10]);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        // The eight text views were found through their binding tags, so each tag is cleared once
        // the view is held in a field.
        this.depositText.setTag(null);

        this.paymentText.setTag(null);

        this.accountText.setTag(null);

        this.dataText.setTag(null);

        this.nowText.setTag(null);

        this.titleText.setTag(null);

        this.tradingText.setTag(null);

        this.productsText.setTag(null);


        // Stores this binding on the root so the view can be mapped back to it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;

        // Copying and clearing under one lock means an invalidateAll() during the writes sets the
        // flag again and schedules another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Bit 1 comes from invalidateAll() or from the initial -1. Each text view gets its string by key, so
        // all eight texts are refreshed together.
        if ((dirtyFlags & 1) != 0) {
            TextLocalizer.setTextLocalized(this.depositText, "transaction_procedure_deposit");
            TextLocalizer.setTextLocalized(this.paymentText, "transaction_procedure_payment");
            TextLocalizer.setTextLocalized(this.accountText, "transaction_procedure_account");
            TextLocalizer.setTextLocalized(this.dataText, "transaction_procedure_data");
            TextLocalizer.setTextLocalized(this.nowText, "transaction_procedure_now");
            TextLocalizer.setTextLocalized(this.titleText, "transaction_procedure_title");
            TextLocalizer.setTextLocalized(this.tradingText, "transaction_procedure_trading");
            TextLocalizer.setTextLocalized(this.productsText, "transaction_procedure_products");
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag, including the initial -1, counts as pending.
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is rejected and executeBindings() depends only on
        // the flag.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
