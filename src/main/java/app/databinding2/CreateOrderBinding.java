/*
 * Binds the order form layout. Besides the base views, it keeps the root layout and five title or
 * label text views, and on a full rebind it passes seven text views with fixed string keys to
 * TextLocalizer.setTextLocalized. mapBindings fills a 49-slot array: slots 0 to 7 come from
 * binding tags and 8 to 48 from the ID table. The second constructor casts those slots, clears the
 * tags on the eight tagged views, and calls invalidateAll so the next frame applies the texts.
 * With no layout variables, 0x1 is the only dirty bit.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.text.TextLocalizer;

import com.dorvoFen.R;
import com.lihang.ShadowLayout;

public class CreateOrderBinding extends CreateOrderBaseBinding {
	@Nullable
	public static final SparseIntArray sViewsWithIds;
	static {
		// IDs map to slots 8 through 48; slots 0 to 7 are absent because those views are located
		// by their binding tags.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.createOrderTopView, 8);
		sViewsWithIds.put(R.id.ivTradePlaceMenu, 9);
		sViewsWithIds.put(R.id.ivTradePlaceSymbol, 10);
		sViewsWithIds.put(R.id.ivTradePlaceMarket, 11);
		sViewsWithIds.put(R.id.ivUnFoldSwitch, 12);
		sViewsWithIds.put(R.id.slBuy, 13);
		sViewsWithIds.put(R.id.tvBuyPrice, 14);
		sViewsWithIds.put(R.id.slSell, 15);
		sViewsWithIds.put(R.id.tvSellPrice, 16);
		sViewsWithIds.put(R.id.differenceContentTv, 17);
		sViewsWithIds.put(R.id.llHide, 18);
		sViewsWithIds.put(R.id.llVolume, 19);
		sViewsWithIds.put(R.id.orderTypeTv, 20);
		sViewsWithIds.put(R.id.orderCountLay, 21);
		sViewsWithIds.put(R.id.orderCountTips, 22);
		sViewsWithIds.put(R.id.orderCountEt, 23);
		sViewsWithIds.put(R.id.tvVolumeSub, 24);
		sViewsWithIds.put(R.id.tvVolumeAdd, 25);
		sViewsWithIds.put(R.id.pendingOrderPriceLay, 26);
		sViewsWithIds.put(R.id.pendingPriceTips, 27);
		sViewsWithIds.put(R.id.pendingPriceEt, 28);
		sViewsWithIds.put(R.id.pendingLimitPriceLay, 29);
		sViewsWithIds.put(R.id.pendingLimitPriceTips, 30);
		sViewsWithIds.put(R.id.pendingLimitPriceEt, 31);
		sViewsWithIds.put(R.id.llLimitSwitch, 32);
		sViewsWithIds.put(R.id.cbLimit, 33);
		sViewsWithIds.put(R.id.llLimit, 34);
		sViewsWithIds.put(R.id.stopProfitLay, 35);
		sViewsWithIds.put(R.id.stopProfitTips, 36);
		sViewsWithIds.put(R.id.stopProfitEt, 37);
		sViewsWithIds.put(R.id.stopLossLay, 38);
		sViewsWithIds.put(R.id.stopLossTips, 39);
		sViewsWithIds.put(R.id.stopLossEt, 40);
		sViewsWithIds.put(R.id.createOrderBottomAction, 41);
		sViewsWithIds.put(R.id.marginContentLay, 42);
		sViewsWithIds.put(R.id.llMarginLevel, 43);
		sViewsWithIds.put(R.id.marginPercent, 44);
		sViewsWithIds.put(R.id.llAmount, 45);
		sViewsWithIds.put(R.id.marginPrice, 46);
		sViewsWithIds.put(R.id.verticalTrade, 47);
		sViewsWithIds.put(R.id.slTrade, 48);
	}

	/**
	 * Bit 0x1 means the localized texts must be reapplied; the initial -1 is replaced by 0x1 in
	 * the constructor.
	 */
	public long dirtyFlags = -1L;

	// views
	@NonNull
	public final LinearLayout rootLayout;

	/**
	 * This and the next four title or label fields are declared here rather than in the base
	 * class. They are taken from tagged slots 3 to 7 and written only by executeBindings.
	 */
	@NonNull
	public final TextView tpslTitle;

	@NonNull
	public final TextView marginLevelTitle;

	@NonNull
	public final TextView predictOccupyTitle;

	@NonNull
	public final TextView tradeTitle;

	@NonNull
	public final TextView tradeLabel;

	// ===========================================================
	// Constructor
	// ===========================================================

	public CreateOrderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// 49 slots give indexes 0 to 48, the highest ID-mapped slot being 48 (slTrade).
		this(bindingComponent, root, mapBindings(bindingComponent, root, 49, null, sViewsWithIds));
	}
	public CreateOrderBinding(@Nullable DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Argument order must match the base constructor's alphabetical parameter list. The casts
		// are checked only at run time, so a wrong slot of another type throws ClassCastException
		// here.
		super(bindingComponent, root, 0,
				(CheckBox) bindings[33],
				(LinearLayout) bindings[41],
				(RelativeLayout) bindings[8],
				(TextView) bindings[17],
				(ImageView) bindings[11],
				(ImageView) bindings[9],
				(TextView) bindings[10],
				(ImageView) bindings[12],
				(LinearLayout) bindings[45],
				(LinearLayout) bindings[18],
				(LinearLayout) bindings[34],
				(LinearLayout) bindings[32],
				(LinearLayout) bindings[43],
				(LinearLayout) bindings[19],
				(LinearLayout) bindings[42],
				(TextView) bindings[44],
				(TextView) bindings[46],
				(EditText) bindings[23],
				(ShadowLayout) bindings[21],
				(TextView) bindings[22],
				(TextView) bindings[20],
				(EditText) bindings[31],
				(ShadowLayout) bindings[29],
				(TextView) bindings[30],
				(ShadowLayout) bindings[26],
				(EditText) bindings[28],
				(TextView) bindings[27],
				(ShadowLayout) bindings[13],
				(ShadowLayout) bindings[15],
				(ShadowLayout) bindings[48],
				(EditText) bindings[40],
				(ShadowLayout) bindings[38],
				(TextView) bindings[39],
				(EditText) bindings[37],
				(ShadowLayout) bindings[35],
				(TextView) bindings[36],
				(TextView) bindings[1],
				(TextView) bindings[14],
				(TextView) bindings[2],
				(TextView) bindings[16],
				(TextView) bindings[25],
				(TextView) bindings[24],
				(ShadowLayout) bindings[47]
		);

		// Slot 0 is the root, and its binding tag is cleared right after it is read.
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.tpslTitle = (TextView) bindings[3];
		this.tpslTitle.setTag(null);
		this.marginLevelTitle = (TextView) bindings[4];
		this.marginLevelTitle.setTag(null);
		this.predictOccupyTitle = (TextView) bindings[5];
		this.predictOccupyTitle.setTag(null);
		this.tradeTitle = (TextView) bindings[6];
		this.tradeTitle.setTag(null);
		this.tradeLabel = (TextView) bindings[7];
		this.tradeLabel.setTag(null);
		// tvBuyLabel and tvSellLabel came from tagged slots 1 and 2 through the base constructor,
		// so their tags are cleared here as well.
		this.tvBuyLabel.setTag(null);
		this.tvSellLabel.setTag(null);
		// Attaches this binding to the root view; invalidateAll then sets bit 0x1 and schedules
		// the first rebind.
		setRootTag(root);
		invalidateAll();
	}

	// ===========================================================
	// Binder Lifecycle Method
	// ===========================================================

	@Override
	public void executeBindings() {
		// Reads and clears the flags in one locked step and updates views outside the lock. A flag
		// set while the views are updated therefore survives for the next pass instead of being
		// wiped.
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		// batch finished
		if ((dirtyFlags & 0x1L) != 0) {
			TextLocalizer.setTextLocalized(
					this.tpslTitle,
					"take_profit_and_stop_loss"
			);
			TextLocalizer.setTextLocalized(
					this.marginLevelTitle,
					"margin_level_after_this_trade"
			);
			TextLocalizer.setTextLocalized(
					this.predictOccupyTitle,
					"predict_occupy_amount"
			);
			// tradeTitle and tradeLabel both receive the key "trade".
			TextLocalizer.setTextLocalized(
					this.tradeTitle,
					"trade"
			);
			TextLocalizer.setTextLocalized(
					this.tradeLabel,
					"trade"
			);
			TextLocalizer.setTextLocalized(
					this.tvBuyLabel,
					"buy"
			);
			TextLocalizer.setTextLocalized(
					this.tvSellLabel,
					"sell"
			);
		}
	}

	// ===========================================================
	// Binder Bindings Update Checker
	// ===========================================================

	@Override
	public boolean hasPendingBindings() {
		// Reports pending work while bit 0x1 is set, that is from invalidateAll until the next
		// executeBindings.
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
			dirtyFlags = 0x1L;
		}
		requestRebind();
	}

    /**
     * No variables are declared, so every variable ID is refused.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observable fields are registered, so this never requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
