/*
 * Binds a layout made of several root views, whose only expressions set four localized texts.
 * mapBindings collects views from all the roots into eight slots. The seek bar and its two percent
 * texts go up to SeekBarBinding, while the root layout and four label texts stay here. A single
 * dirty bit, set by the constructor and invalidateAll, decides when executeBindings writes the
 * labels.
 */
package trade.markets.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.text.TextLocalizer;
import trade.markets.markets.R;

public class TradingSentimentBinding extends SeekBarBinding {
    // View ids without binding expressions, mapped to their slot in the bound views array
    public static final SparseIntArray ID_MAP;

    static {
        ID_MAP = new SparseIntArray();
        // In the constructor, buyPercent becomes startText, sellPercent becomes endText, and
        // linkProgressBar in slot 7 becomes the seek bar.
        ID_MAP.put(R.id.buyPercent, 5);
        ID_MAP.put(R.id.sellPercent, 6);
        ID_MAP.put(R.id.linkProgressBar, 7);
    }

    public final LinearLayout root;

    public final TextView tradingSentiment;

    public final TextView buyText;

    public final TextView sellText;

    public final TextView tradingSentimentTips;

    public long dirtyFlags = -1;

    public TradingSentimentBinding(DataBindingComponent bindingComponent, View[] roots) {
        // Eight slots, indices 0 to 7, filled with views found across every root in the array.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 8, null, ID_MAP));
    }

    public TradingSentimentBinding(DataBindingComponent bindingComponent, View[] roots, Object[] viewList) {
        // Only roots[0] is passed as the binding's root view, while setRootTag below tags every
        // root.
        super(bindingComponent, roots[0], 0, (TextView) viewList[5], (AppCompatSeekBar) viewList[7],
                (TextView) viewList[6]);

        this.root = (LinearLayout) viewList[0];
        this.root.setTag(null);

        this.tradingSentiment = (TextView) viewList[1];
        this.tradingSentiment.setTag(null);

        this.buyText = (TextView) viewList[2];
        this.buyText.setTag(null);

        this.sellText = (TextView) viewList[3];
        this.sellText.setTag(null);

        this.tradingSentimentTips = (TextView) viewList[4];
        this.tradingSentimentTips.setTag(null);

        // Passing the whole array tags each root, so the binding can be found from any of them.
        setRootTag(roots);

        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (TradingSentimentBinding.this) {
            // The flags are copied and cleared under the lock, so an invalidateAll during the
            // writes below is kept for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Bit 0x01 is the only flag. The initial -1 has it set, so the first pass writes all four
        // labels.
        if ((dirtyFlags & 0x01L) != 0) {
            TextLocalizer.setTextLocalized(this.tradingSentiment, "trading_sentiment");
            TextLocalizer.setTextLocalized(this.buyText, "buy_01");
            TextLocalizer.setTextLocalized(this.sellText, "sell_01");
            TextLocalizer.setTextLocalized(this.tradingSentimentTips, "trading_sentiment_tips");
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
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
