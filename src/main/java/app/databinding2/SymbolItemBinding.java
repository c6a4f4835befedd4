/*
 * Binds a symbol list row. On rebind, it reads the symbol and description strings from the
 * SymbolInfo variable and writes them into two text views found by binding tags; the other views
 * are found by ID. Two dirty bits drive this: 0x1 is set by setSymbolInfo and 0x2 by
 * invalidateAll, and executeBindings acts when either is set. setVariable accepts only
 * BR.symbolInfo and forwards it to setSymbolInfo, which stores the value, flags it, notifies
 * listeners and requests a rebind.
 */
package app.databinding2;

import variables.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dorvoFen.R;

import variables.BR;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class SymbolItemBinding extends SymbolItemBaseBinding {
	@Nullable
	public static final SparseIntArray sViewsWithIds;
	static {
		// Slots 3 to 6 come from IDs; slots 0 to 2 (root, descText and symbolText) are tagged.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.titleBarTopLay, 3);
		sViewsWithIds.put(R.id.symbolIcon, 4);
		sViewsWithIds.put(R.id.ivIcForex, 5);
		sViewsWithIds.put(R.id.tvChg, 6);
	}

	/**
	 * Bit 0x1 means symbolInfo changed and bit 0x2 means everything was invalidated; the initial
	 * -1 is replaced by 0x2 in the constructor.
	 */
	public long dirtyFlags = -1L;

	// views
	@NonNull
	public final TextView descText;

	@NonNull
	public final TextView symbolText;

	// ===========================================================
	// Constructor
	// ===========================================================

	public SymbolItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// 7 slots, indexes 0 to 6.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
	}
	public SymbolItemBinding(@Nullable DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The base parameter order is ivIcForex, rootLayout, symbolIcon, titleBarTopLay, tvChg,
		// which gives slots 5, 0, 4, 3 and 6.
		super(bindingComponent, root, 0,
				(ImageView) bindings[5],
				(LinearLayout) bindings[0],
				(ImageView) bindings[4],
				(LinearLayout) bindings[3],
				(TextView) bindings[6]
		);

		this.rootLayout.setTag(null);
		this.descText = (TextView) bindings[1];
		this.descText.setTag(null);
		this.symbolText = (TextView) bindings[2];
		this.symbolText.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	// ===========================================================
	// Binder Lifecycle Method
	// ===========================================================

	@Override
	public void executeBindings() {
		// Taking and clearing the flags in one locked step means a setSymbolInfo call during the
		// update sets a fresh bit and causes another pass.
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		java.lang.String symbolSymbolDesc = null;
		java.lang.String symbolSymbol = null;
		// Read once into a local, so both texts come from the same object even if the field is
		// replaced during the pass.
		com.selraren.business.bean.SymbolInfo symbolInfo = this.symbolInfo;

		// 0x3 covers both bits. For example, right after construction the flags are 0x2, and 0x2 &
		// 0x3 = 2, so this runs; with symbolInfo still null, both strings stay null.
		if ((dirtyFlags & 0x3L) != 0) {
			if (symbolInfo != null) {
				// read symbolInfo.symbolDesc
				symbolSymbolDesc = symbolInfo.getSymbolDesc();
				// read symbolInfo.symbol
				symbolSymbol = symbolInfo.getSymbol();
			}
		}

		// batch finished
		if ((dirtyFlags & 0x3L) != 0) {
			// Guarded by the same mask as the read, so the views are written only in a pass that
			// just read the strings or left them null.
			TextViewBindingAdapter.setText(this.descText, symbolSymbolDesc);
			TextViewBindingAdapter.setText(this.symbolText, symbolSymbol);
		}
	}

	// ===========================================================
	// Binder Bindings Update Checker
	// ===========================================================

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	// ===========================================================
	// Binder Update All / Invalidate All Method
	// ===========================================================

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Uses bit 0x2 because 0x1 is reserved for symbolInfo changes; both fall under the 0x3
			// mask in executeBindings.
			dirtyFlags = 0x2L;
		}
		requestRebind();
	}

	// ===========================================================
	// Binder Property Setter Method Cluster
	// ===========================================================
	@Override
	public void setSymbolInfo(@Nullable com.selraren.business.bean.SymbolInfo SymbolInfo) {
		// The field is written before the flag is set under the lock, so a pass that sees the flag
		// also sees the new value.
		this.symbolInfo = SymbolInfo;
		synchronized(this) {
			dirtyFlags |= 0x1L;
		}
		// Listeners for BR.symbolInfo are notified before the rebind is requested.
		notifyPropertyChanged(BR.symbolInfo);
		super.requestRebind();
	}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable ID is refused with false, and a value of the wrong type throws
        // ClassCastException on the cast.
        if (BR.symbolInfo == variableId) {
            setSymbolInfo((com.selraren.business.bean.SymbolInfo) variable);
            return true;
        }
        return false;
    }

    /**
     * No observable fields are registered, so changes inside a SymbolInfo object are not picked
     * up; only a new setSymbolInfo call triggers rebinding.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
