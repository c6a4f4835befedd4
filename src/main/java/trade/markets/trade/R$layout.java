/*
 * Names thirteen layouts as public static int values in a class that cannot be instantiated.
 * Fields are in name order, with values rising from 2131492946 to 2131493234, and none of these
 * names appears in the web module's layout class.
 */
package trade.markets.trade;

public final class R$layout {
	public static int activity_trade_order_info = 2131492946;
	public static int dialog_description = 2131493005;
	public static int dialog_trad_edit = 2131493021;
	public static int fragment_trade = 2131493052;
	public static int fragment_trade_item = 2131493053;
	public static int item_rv_trad = 2131493086;
	public static int layout_guide_margin_level = 2131493097;
	public static int layout_guide_order = 2131493098;
	public static int view_trade_account_info = 2131493229;
	public static int view_trade_account_info_hide = 2131493230;
	public static int view_trade_order_close = 2131493232;
	public static int view_trade_order_limit = 2131493233;
	public static int view_trade_order_price = 2131493234;

	private R$layout() {}
}
