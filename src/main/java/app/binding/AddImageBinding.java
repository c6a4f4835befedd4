/*
 * Binds an image-picker item layout whose four child views are found through a static id-to-slot
 * table, with the root RelativeLayout kept in this class. The constructor maps the view tree into
 * a five-slot array and passes slots 1 to 4 to ImageItemBindingBase. It then tags the root with
 * this binding and marks the binding dirty, and later rebind passes only reset the flag word. No
 * variable or observable field is accepted, so setVariable and onFieldChange always return false.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import com.belrovio.customview.roundimage.RoundedImageView;

import trade.markets.profile.R;

/**
 * Binding with no bound data: executeBindings() only clears the flags, and the views are just looked up by id.
 */
public class AddImageBinding extends ImageItemBindingBase {

    /**
     * Slot table read by mapBindings. For example, R.id.mImageRes lands at index 3, which the
     * constructor casts to RoundedImageView. Index 0 is not listed, because the root is found on
     * its own.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final RelativeLayout rootLayout;
    public long dirtyFlags;

    static {
        viewsWithIds.put(R.id.mAddImageLay, 1);
        viewsWithIds.put(R.id.mSelectImageLay, 2);
        viewsWithIds.put(R.id.mImageRes, 3);
        viewsWithIds.put(R.id.deleteImg, 4);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True between invalidateAll() and the next executeBindings(). After construction, only
        // those two methods write the flags.
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    public AddImageBinding(DataBindingComponent dataBindingComponent, View view) {
        // Five slots cover the root at index 0 and the four listed ids at indexes 1 to 4, which
        // the next constructor reads.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 5, null, viewsWithIds));
    }

    public AddImageBinding(DataBindingComponent dataBindingComponent, View view, Object[] views) {
        super(dataBindingComponent, view, 0, (ImageView) views[4], (LinearLayout) views[1], (RoundedImageView) views[3], (RelativeLayout) views[2]);
        // Every bit starts dirty. invalidateAll() then resets the flags to 1, and executeBindings() clears them without
        // touching any view.
        this.dirtyFlags = -1;
        this.rootLayout = (RelativeLayout) views[0];
        // The layout tag that mapBindings used to find the root is cleared once the view is held
        // in a field.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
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
