/*
 * Holds final references to the views of an order form: a check box, several linear layouts, a
 * relative layout, ShadowLayout panels, edit texts, image views and text views. The constructor
 * first passes the root and observed-field count to the binding base class, then assigns each view
 * it receives. CreateOrderBinding finds the views in its slot array and supplies them. It must
 * keep exactly this parameter order, because many neighbouring parameters share a type, so a swap
 * would still compile and silently bind the wrong view.
 */
package app.databinding2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;

public abstract class CreateOrderBaseBinding extends ViewDataBinding {
	@NonNull
	public final CheckBox cbLimit;

	@NonNull
	public final LinearLayout createOrderBottomAction;

	/**
	 * The only RelativeLayout here; it comes from slot 8, the first ID-mapped slot.
	 */
	@NonNull
	public final RelativeLayout createOrderTopView;

	@NonNull
	public final TextView differenceContentTv;

	@NonNull
	public final ImageView ivTradePlaceMarket;

	@NonNull
	public final ImageView ivTradePlaceMenu;

	/**
	 * Declared as a TextView despite the iv prefix it shares with its image-view neighbours;
	 * casting it to ImageView would fail at run time.
	 */
	@NonNull
	public final TextView ivTradePlaceSymbol;

	@NonNull
	public final ImageView ivUnFoldSwitch;

	@NonNull
	public final LinearLayout llAmount;

	@NonNull
	public final LinearLayout llHide;

	@NonNull
	public final LinearLayout llLimit;

	@NonNull
	public final LinearLayout llLimitSwitch;

	@NonNull
	public final LinearLayout llMarginLevel;

	@NonNull
	public final LinearLayout llVolume;

	@NonNull
	public final LinearLayout marginContentLay;

	@NonNull
	public final TextView marginPercent;

	@NonNull
	public final TextView marginPrice;

	/**
	 * One of five edit texts (order count, pending price, pending limit price, stop profit and
	 * stop loss). Each is paired by name with a ShadowLayout and a tips TextView.
	 */
	@NonNull
	public final EditText orderCountEt;

	@NonNull
	public final ShadowLayout orderCountLay;

	@NonNull
	public final TextView orderCountTips;

	@NonNull
	public final TextView orderTypeTv;

	@NonNull
	public final EditText pendingLimitPriceEt;

	@NonNull
	public final ShadowLayout pendingLimitPriceLay;

	@NonNull
	public final TextView pendingLimitPriceTips;

	@NonNull
	public final ShadowLayout pendingOrderPriceLay;

	@NonNull
	public final EditText pendingPriceEt;

	@NonNull
	public final TextView pendingPriceTips;

	/**
	 * ShadowLayout from slot 13, next in slot order to tvBuyPrice at 14; slSell and tvSellPrice
	 * follow at 15 and 16.
	 */
	@NonNull
	public final ShadowLayout slBuy;

	@NonNull
	public final ShadowLayout slSell;

	@NonNull
	public final ShadowLayout slTrade;

	@NonNull
	public final EditText stopLossEt;

	@NonNull
	public final ShadowLayout stopLossLay;

	@NonNull
	public final TextView stopLossTips;

	@NonNull
	public final EditText stopProfitEt;

	@NonNull
	public final ShadowLayout stopProfitLay;

	@NonNull
	public final TextView stopProfitTips;

	/**
	 * One of only two base fields resolved from a binding tag (slot 1) rather than an ID.
	 * CreateOrderBinding passes it to the localizer on each full rebind.
	 */
	@NonNull
	public final TextView tvBuyLabel;

	@NonNull
	public final TextView tvBuyPrice;

	/**
	 * Tagged slot 2, localized by CreateOrderBinding in the same way as tvBuyLabel.
	 */
	@NonNull
	public final TextView tvSellLabel;

	@NonNull
	public final TextView tvSellPrice;

	@NonNull
	public final TextView tvVolumeAdd;

	/**
	 * Slot 24, one below tvVolumeAdd at 25, yet passed after it because parameters follow name
	 * order.
	 */
	@NonNull
	public final TextView tvVolumeSub;

	@NonNull
	public final ShadowLayout verticalTrade;

	/**
	 * Parameters run in alphabetical order of field name, not slot order. For example, the first
	 * argument is slot 33 (cbLimit) and the last is slot 47 (verticalTrade), and
	 * CreateOrderBinding's cast list must match that sequence.
	 */
	public CreateOrderBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
			CheckBox cbLimit, LinearLayout createOrderBottomAction, RelativeLayout createOrderTopView,
			TextView differenceContentTv, ImageView ivTradePlaceMarket, ImageView ivTradePlaceMenu,
			TextView ivTradePlaceSymbol, ImageView ivUnFoldSwitch, LinearLayout llAmount, LinearLayout llHide,
			LinearLayout llLimit, LinearLayout llLimitSwitch, LinearLayout llMarginLevel, LinearLayout llVolume,
			LinearLayout marginContentLay, TextView marginPercent, TextView marginPrice, EditText orderCountEt,
			ShadowLayout orderCountLay, TextView orderCountTips, TextView orderTypeTv, EditText pendingLimitPriceEt,
			ShadowLayout pendingLimitPriceLay, TextView pendingLimitPriceTips, ShadowLayout pendingOrderPriceLay,
			EditText pendingPriceEt, TextView pendingPriceTips, ShadowLayout slBuy, ShadowLayout slSell,
			ShadowLayout slTrade, EditText stopLossEt, ShadowLayout stopLossLay, TextView stopLossTips,
			EditText stopProfitEt, ShadowLayout stopProfitLay, TextView stopProfitTips, TextView tvBuyLabel,
			TextView tvBuyPrice, TextView tvSellLabel, TextView tvSellPrice, TextView tvVolumeAdd,
			TextView tvVolumeSub, ShadowLayout verticalTrade) {
		// The base class is set up before any field is assigned; the count it gets is what the
		// subclass passes, 0 in CreateOrderBinding.
		super(_bindingComponent, _root, _localFieldCount);
		this.cbLimit = cbLimit;
		this.createOrderBottomAction = createOrderBottomAction;
		this.createOrderTopView = createOrderTopView;
		this.differenceContentTv = differenceContentTv;
		this.ivTradePlaceMarket = ivTradePlaceMarket;
		this.ivTradePlaceMenu = ivTradePlaceMenu;
		this.ivTradePlaceSymbol = ivTradePlaceSymbol;
		this.ivUnFoldSwitch = ivUnFoldSwitch;
		this.llAmount = llAmount;
		this.llHide = llHide;
		this.llLimit = llLimit;
		this.llLimitSwitch = llLimitSwitch;
		this.llMarginLevel = llMarginLevel;
		this.llVolume = llVolume;
		this.marginContentLay = marginContentLay;
		this.marginPercent = marginPercent;
		this.marginPrice = marginPrice;
		this.orderCountEt = orderCountEt;
		this.orderCountLay = orderCountLay;
		this.orderCountTips = orderCountTips;
		this.orderTypeTv = orderTypeTv;
		this.pendingLimitPriceEt = pendingLimitPriceEt;
		this.pendingLimitPriceLay = pendingLimitPriceLay;
		this.pendingLimitPriceTips = pendingLimitPriceTips;
		this.pendingOrderPriceLay = pendingOrderPriceLay;
		this.pendingPriceEt = pendingPriceEt;
		this.pendingPriceTips = pendingPriceTips;
		this.slBuy = slBuy;
		this.slSell = slSell;
		this.slTrade = slTrade;
		this.stopLossEt = stopLossEt;
		this.stopLossLay = stopLossLay;
		this.stopLossTips = stopLossTips;
		this.stopProfitEt = stopProfitEt;
		this.stopProfitLay = stopProfitLay;
		this.stopProfitTips = stopProfitTips;
		this.tvBuyLabel = tvBuyLabel;
		this.tvBuyPrice = tvBuyPrice;
		this.tvSellLabel = tvSellLabel;
		this.tvSellPrice = tvSellPrice;
		this.tvVolumeAdd = tvVolumeAdd;
		this.tvVolumeSub = tvVolumeSub;
		this.verticalTrade = verticalTrade;
	}
}
