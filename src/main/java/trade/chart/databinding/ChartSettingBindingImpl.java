/*
 * Binds the chart settings panel. The second constructor fills a ten-slot array: the root is slot
 * 0, five text views found through layout tags take slots 1–5, and four id-mapped views take slots
 * 6–9. invalidateAll sets flag 0x1 and requests a rebind. executeBindings later takes and clears
 * the flags under the lock and, when 0x1 was set, passes each text view to TextLocalizer with its
 * string key. There are no variables or observable fields, so setVariable and onFieldChange always
 * return false.
 */
package trade.chart.databinding;

import android.view.View;

import app.text.TextLocalizer;

public class ChartSettingBindingImpl extends ChartSettingBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Numbering starts at 6 because slots 1 to 5 belong to the tagged text views that the
        // constructor casts below.
        sViewsWithIds.put(trade.markets.web.R.id.setClose, 6);
        sViewsWithIds.put(trade.markets.web.R.id.chartSetBuy, 7);
        sViewsWithIds.put(trade.markets.web.R.id.chartSetPredict, 8);
        sViewsWithIds.put(trade.markets.web.R.id.tradingSetLay, 9);
    }
    // views
    public final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView setUpText;
    public final android.widget.TextView bidPriceText;
    public final android.widget.TextView chartDisplayText;
    public final android.widget.TextView chartSettingText;
    public final android.widget.TextView predictionText;

    public ChartSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Ten slots: the root, five tagged text views and four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    public ChartSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots follow the parent's parameter order (buy, predict, close, settings), not
        // rising numbers.
        super(bindingComponent, root, 0
            , (com.lihang.ShadowLayout) bindings[7]
            , (com.lihang.ShadowLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the layout's binding tag on each bound view once that view has been captured into
        // a field.
        this.rootLayout.setTag(null);
        this.setUpText = (android.widget.TextView) bindings[1];
        this.setUpText.setTag(null);
        this.bidPriceText = (android.widget.TextView) bindings[3];
        this.bidPriceText.setTag(null);
        this.chartDisplayText = (android.widget.TextView) bindings[2];
        this.chartDisplayText.setTag(null);
        this.chartSettingText = (android.widget.TextView) bindings[5];
        this.chartSettingText.setTag(null);
        this.predictionText = (android.widget.TextView) bindings[4];
        this.predictionText.setTag(null);
        setRootTag(root);
        // Sets flag 0x1 so that the first executeBindings pass writes all five localized texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared inside the lock. An invalidateAll that runs after
            // the copy leaves its bit for the next pass, so the bit is not lost. The text updates
            // then run outside the lock.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // flag 0x1 is set by invalidateAll()
        if ((dirtyFlags & 0x1L) != 0) {
            // Each call pairs one view with one string key. A key added to the layout needs a
            // matching call here, inside the 0x1 branch.
            TextLocalizer.setTextLocalized(this.bidPriceText, "bid_price_line");
            TextLocalizer.setTextLocalized(this.chartDisplayText, "chart_display");
            TextLocalizer.setTextLocalized(this.chartSettingText, "chart_setting");
            TextLocalizer.setTextLocalized(this.predictionText, "price_prediction");
            TextLocalizer.setTextLocalized(this.setUpText, "set_up");
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every variable id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
