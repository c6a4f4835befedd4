/*
 * Resolves the emotion item's views into one array and writes its two localized captions. The
 * first constructor scans the inflated tree into eight slots. The second casts each slot to its
 * view and schedules a bind, and executeBindings later applies the captions. mDirtyFlags, read and
 * written under the instance lock, is the state shared by invalidateAll, hasPendingBindings and
 * executeBindings.
 */
package trade.markets.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.text.TextLocalizer;
import trade.markets.markets.R;

public class EmotionItemBindingImpl extends EmotionItemBinding {

    // views
    @Nullable
    public final LinearLayout rootLayout;
    // dirty flag
    public long mDirtyFlags = -1;
    @NonNull
    public final TextView sentimentTitleText;
    /**
     * Slots 3 to 7 are found by view ID. Slots 1 and 2 are absent because those text views carry
     * binding tags instead, and slot 0 is the root.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        sViewIds.put(R.id.mEmotionSignLay, 3);
        sViewIds.put(R.id.newsEmotionAction, 4);
        sViewIds.put(R.id.emotionalLab, 5);
        sViewIds.put(R.id.emotionalTime, 6);
        sViewIds.put(R.id.emotionalImg, 7);
    }


    public EmotionItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewIds));
    }public EmotionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order rather than slot order, so slot
        // 2 comes first and slot 7 second.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            );
        this.sentimentTitleText = (android.widget.TextView) bindings[1];
        // Clears the binding tag that mapBindings used to find this view; views found by ID carry
        // no such tag and skip this step.
        this.sentimentTitleText.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.marketSentimentText.setTag(null);
        setRootTag(root);
        // Sets bit 0x1 and requests a rebind, so the captions are written on the first scheduled
        // pass rather than here.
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
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a flag raised by another thread mid-bind
            // survives for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

                TextLocalizer.setTextLocalized(this.marketSentimentText, "sentiment_signal");
                TextLocalizer.setTextLocalized(this.sentimentTitleText, "market_sentiment");
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables exist here, so every variable id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
