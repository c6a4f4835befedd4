/*
 * Binds a multi-root order layout that shows take-profit and stop-loss values, on top of
 * MultiLineBindingBase, whose fields receive most of the views. mapBindings walks all roots and
 * fills 19 slots; roots[0] becomes the superclass root, while setRootTag records every root. Three
 * TextViews the superclass lacks are kept here. Once invalidateAll sets dirty bit 0x1,
 * executeBindings localizes these three labels and the superclass valueText.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.lihang.ShadowLayout;

import app.text.TextLocalizer;
import trade.markets.community.R;

public class OrderTpSlBinding extends MultiLineBindingBase {

    /**
     * Eight ids map to slots 11 to 18; slots 0 to 10 come from tagged views.
     */
    public static final SparseIntArray viewIdIndex = new SparseIntArray();

    public long dirtyFlags = -1L;

    public final TextView slView;
    public final TextView openingPriceView;
    public final TextView tpView;

    static {
        viewIdIndex.put(R.id.tvTitle, 11);
        viewIdIndex.put(R.id.tvSubTitle, 12);
        viewIdIndex.put(R.id.tvOpenPrice, 13);
        viewIdIndex.put(R.id.tvMarketPrice, 14);
        viewIdIndex.put(R.id.llTp, 15);
        viewIdIndex.put(R.id.tvTp, 16);
        viewIdIndex.put(R.id.llSl, 17);
        viewIdIndex.put(R.id.tvSl, 18);
    }

    public OrderTpSlBinding(DataBindingComponent bindingComponent, View[] roots) {
        // Takes an array of roots because the layout has more than one top-level view; mapBindings
        // searches each of them.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 19, null, viewIdIndex));
    }


    public OrderTpSlBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] serves as the ViewDataBinding root; slots are cast in the superclass parameter
        // order rather than slot order, so for example slot 14 is passed before slot 13.
        super(bindingComponent, roots[0], 0
                , (ImageView) bindings[0], (LinearLayout) bindings[6]
                , (LinearLayout) bindings[17], (LinearLayout) bindings[15], (ShadowLayout) bindings[1]
                , (TextView) bindings[14], (TextView) bindings[13], (TextView) bindings[8]
                , (TextView) bindings[18], (TextView) bindings[5], (TextView) bindings[12]
                , (TextView) bindings[2], (TextView) bindings[11], (TextView) bindings[16]
                , (TextView) bindings[4], (View) bindings[3]
        );
        this.iconImage.setTag(null);
        this.leftLayout.setTag(null);
        // Slots 10, 7 and 9 have no superclass field, so they are kept on this class.
        this.slView = (TextView) bindings[10];
        this.slView.setTag(null);
        this.openingPriceView = (TextView) bindings[7];
        this.openingPriceView.setTag(null);
        this.tpView = (TextView) bindings[9];
        this.tpView.setTag(null);
        this.cardLayout.setTag(null);
        this.valueText.setTag(null);
        this.detailText.setTag(null);
        this.footerText.setTag(null);
        this.badgeText.setTag(null);
        this.divider.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }


    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and reset under one lock, so an invalidation during this pass is kept for
            // the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            TextLocalizer.setTextLocalized(this.slView, "sl");
            TextLocalizer.setTextLocalized(this.openingPriceView, "opening_price");
            TextLocalizer.setTextLocalized(this.tpView, "tp");
            TextLocalizer.setTextLocalized(this.valueText, "market_price");
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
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
