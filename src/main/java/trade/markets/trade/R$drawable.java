/*
 * Holds integer handles for fourteen drawable images, each a public static field read by name. The
 * private constructor keeps the class from being instantiated, so it acts only as a namespace of
 * values.
 */
package trade.markets.trade;

public final class R$drawable {
	public static int bg_trade_info_switch = 2131230878;
	public static int ic_account = 2131230957;
	public static int ic_blue_next = 2131230966;
	public static int ic_guide_order = 2131231027;
	public static int ic_order_details_share = 2131231083;
	public static int ic_order_share_right = 2131231084;
	public static int ic_trade_account_down = 2131231145;
	public static int ic_trade_account_info_close = 2131231146;
	public static int ic_trade_account_info_open = 2131231147;
	public static int ic_trade_account_up = 2131231148;
	public static int ic_trade_pnl_down = 2131231157;
	public static int ic_trade_pnl_up = 2131231158;
	public static int icon_arrow_down_little = 2131231207;
	public static int icon_arrow_top_little = 2131231212;

	private R$drawable() {}
}
