/*
 * Binds a strategy panel whose radio buttons and headings are set from localization keys, with no
 * variables. The layout has several top-level views, so mapping and root tagging work on the roots
 * array, and the superclass receives roots[0] as its root. The constructor fills a 20-slot array,
 * clears the tags on the tagged views and calls invalidateAll. The executeBindings pass that
 * follows writes the three radio labels and seven headings.
 */
package trade.markets.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.text.TextLocalizer;
import trade.markets.markets.R;

public class StrategyBinding extends RadioGroupBinding {

    /**
     * Slots 11 to 19 are views found by id. Slots 0 to 10 are tagged views: the root, the three
     * radio buttons at 2 to 4, and seven text views.
     */
    public static final SparseIntArray viewIdIndexMap;

    public long dirtyFlags;

    public final LinearLayout rootLayout;

    public final TextView tradingStrategyText;

    public final TextView dataNullText;

    public final TextView releaseTimeText;

    public final TextView preferenceText;

    public final TextView alternativeScenarioText;

    public final TextView commentText;

    public final TextView tradingStrategyTipsText;

    static {
        viewIdIndexMap = new SparseIntArray();
        viewIdIndexMap.put(R.id.mStrategyRg, 11);
        viewIdIndexMap.put(R.id.mContentView, 12);
        viewIdIndexMap.put(R.id.mStrategyIcon, 13);
        viewIdIndexMap.put(R.id.mStrategyTitle, 14);
        viewIdIndexMap.put(R.id.mStrategyTime, 15);
        viewIdIndexMap.put(R.id.mStrategyContent, 16);
        viewIdIndexMap.put(R.id.mAlternativeStrategy, 17);
        viewIdIndexMap.put(R.id.mTechnicalReview, 18);
        viewIdIndexMap.put(R.id.mEmptyView, 19);
    }

    /**
     * Uses the View[] overload of mapBindings, which scans every top-level root into one 20-slot
     * array.
     */
    public StrategyBinding(DataBindingComponent bindingComponent, View[] roots) {
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 20, null, viewIdIndexMap));
    }

    public StrategyBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] serves as the single root for the superclass. The radio buttons come from slots
        // 2, 4 and 3 in the order the superclass parameters expect.
        super(bindingComponent, roots[0], 0, (TextView)bindings[17], (LinearLayout)bindings[12], (LinearLayout)bindings[19], (TextView)bindings[16], (RadioButton)bindings[2], (ImageView)bindings[13], (RadioButton)bindings[4], (RadioGroup)bindings[11], (RadioButton)bindings[3], (TextView)bindings[15], (TextView)bindings[14], (TextView)bindings[18]);
        // This -1 never reaches a binding pass, because invalidateAll at the end of the
        // constructor replaces it with 0x1.
        dirtyFlags = -1L;
        this.radioBuy.setTag(null);
        this.radioSell.setTag(null);
        this.radioAll.setTag(null);
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.tradingStrategyText = (TextView)bindings[1];
        this.tradingStrategyText.setTag(null);
        this.dataNullText = (TextView)bindings[10];
        this.dataNullText.setTag(null);
        this.releaseTimeText = (TextView)bindings[5];
        this.releaseTimeText.setTag(null);
        this.preferenceText = (TextView)bindings[6];
        this.preferenceText.setTag(null);
        this.alternativeScenarioText = (TextView)bindings[7];
        this.alternativeScenarioText.setTag(null);
        this.commentText = (TextView)bindings[8];
        this.commentText.setTag(null);
        this.tradingStrategyTipsText = (TextView)bindings[9];
        this.tradingStrategyTipsText.setTag(null);
        // Tags every root, not just roots[0], so each top-level view can be traced back to this
        // binding.
        setRootTag(roots);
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
        // Only invalidateAll sets bit 0, so these texts are written on the first pass and then
        // only after another invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
            TextLocalizer.setTextLocalized(this.radioBuy, "intraday");
            TextLocalizer.setTextLocalized(this.radioSell, "medium_term");
            TextLocalizer.setTextLocalized(this.radioAll, "short_term");
            TextLocalizer.setTextLocalized(this.tradingStrategyText, "trading_strategy");
            TextLocalizer.setTextLocalized(this.dataNullText, "data_null");
            TextLocalizer.setTextLocalized(this.releaseTimeText, "release_time");
            TextLocalizer.setTextLocalized(this.preferenceText, "our_preference");
            TextLocalizer.setTextLocalized(this.alternativeScenarioText, "alternative_scenario");
            TextLocalizer.setTextLocalized(this.commentText, "comment");
            TextLocalizer.setTextLocalized(this.tradingStrategyTipsText, "trading_strategy_tips");
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                // Returns true only between an invalidateAll and the next executeBindings, since
                // nothing else sets a bit.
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
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is ever registered here.
        return false;
    }
}
