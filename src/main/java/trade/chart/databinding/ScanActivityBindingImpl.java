/*
 * Binds the scan screen. The second constructor fills a seven-slot array: the root is slot 0, the
 * tagged title and tips texts take slots 1 and 2, and four id-mapped views take slots 3–6.
 * invalidateAll sets flag 0x1. executeBindings takes and clears the flags under the lock and, when
 * 0x1 was set, passes the title and tips views to TextLocalizer with their keys. There are no
 * variables or observed fields, so setVariable and onFieldChange always return false.
 */
package trade.chart.databinding;

import android.view.View;

import app.text.TextLocalizer;

public class ScanActivityBindingImpl extends ScanActivityBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Numbering starts at 3 because slots 1 and 2 hold the tagged title and tips texts.
        sViewsWithIds.put(trade.markets.web.R.id.zxing_barcode_scanner, 3);
        sViewsWithIds.put(trade.markets.web.R.id.container, 4);
        sViewsWithIds.put(trade.markets.web.R.id.ic_back, 5);
        sViewsWithIds.put(trade.markets.web.R.id.iv_choose_pic, 6);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final android.widget.TextView scanTitleText;

    public ScanActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root, two tagged texts and four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    public ScanActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The tips text, slot 2, goes to the parent, while the title, slot 1, stays a field of
        // this subclass.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (com.journeyapps.barcodescanner.DecoratedBarcodeView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scanTitleText = (android.widget.TextView) bindings[1];
        this.scanTitleText.setTag(null);
        // The tips field is set only by the parent constructor, so this call has to come after
        // super returns.
        this.scanTipsText.setTag(null);
        setRootTag(root);
        // Sets flag 0x1 so that the first pass writes the title and the tips.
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
            // The flags are taken and reset in one locked step, so a rebind request that arrives
            // during the text updates still leaves its bit for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // flag 0x1 is set by invalidateAll()
        if ((dirtyFlags & 0x1L) != 0) {
            // Each view gets its own key: scan for the title and scan_tips for the tips.
            TextLocalizer.setTextLocalized(this.scanTitleText, "scan");
            TextLocalizer.setTextLocalized(this.scanTipsText, "scan_tips");
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
