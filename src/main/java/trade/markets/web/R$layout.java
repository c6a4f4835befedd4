/*
 * Names thirteen layouts as public static int fields in a class that cannot be instantiated.
 * Twelve of them are the layouts that DataBinderMapperImpl maps to binding classes.
 */
package trade.markets.web;

public final class R$layout {
	public static int activity_custom_scanner = 2131492923;
	public static int activity_webview = 2131492947;
	public static int adapter_tradingview_draw_line_item = 2131492959;
	public static int adapter_tradingview_index_item = 2131492960;
	public static int adapter_tradingview_right_index_item = 2131492961;
	public static int adapter_tradingview_time_item = 2131492962;
	public static int custom_barcode_scanner = 2131492975;
	public static int dialog_tradingview_draw_line = 2131493022;
	public static int dialog_tradingview_index_set = 2131493023;
	public static int dialog_tradingview_set = 2131493024;
	public static int dialog_tradingview_time_set = 2131493025;
	public static int fragment_tradingview_webview = 2131493054;
	/**
	 * load_error_view is the only name here that is not listed in DataBinderMapperImpl's layoutIds
	 * or tag table.
	 */
	public static int load_error_view = 2131493103;

	private R$layout() {}
}
