/*
 * Gives each name a distinct int value, all sharing the upper half 0x7f0c, ascending in
 * declaration order. That order matches the character order of the names, so the activity_,
 * adapter_, dialog_, fragment_, item_, layout_ and view_ groups each form one contiguous run of
 * values. The fields are static and mutable rather than final, so readers see whatever value is
 * stored when they read.
 */
package trade.markets.markets;

public final class R$layout {
  /**
   * This is the lowest value in the table, 0x7f0c003a; each later name gets a larger one.
   */
  public static int activity_create_order_result = 0x7f0c003a;

  public static int activity_future_detail = 0x7f0c0041;

  public static int activity_future_info = 0x7f0c0042;

  public static int activity_market_emotion = 0x7f0c0046;

  public static int activity_market_new = 0x7f0c0047;

  public static int activity_place_order = 0x7f0c004c;

  public static int activity_prediction_info = 0x7f0c004d;

  public static int adapter_analysis_topic_item = 0x7f0c0054;

  public static int adapter_future_order_item = 0x7f0c0057;

  public static int adapter_news_item_consultation = 0x7f0c0059;

  public static int adapter_prediction_symbol_item = 0x7f0c005a;

  public static int adapter_predictionprice_item = 0x7f0c005b;

  public static int dialog_create_order = 0x7f0c008c;

  public static int dialog_margin_calculation = 0x7f0c0090;

  public static int dialog_prediction_menu = 0x7f0c0094;

  public static int dialog_profit_calculation = 0x7f0c0096;

  public static int dialog_related_order = 0x7f0c0097;

  public static int dialog_set_predict_price = 0x7f0c009a;

  /**
   * dialog_time_select_view precedes dialog_tip_share because at the third letter m sorts below p,
   * and their values are consecutive: 0x7f0c009b, then 0x7f0c009c.
   */
  public static int dialog_time_select_view = 0x7f0c009b;

  public static int dialog_tip_share = 0x7f0c009c;

  public static int fragment_analysis_emotion = 0x7f0c00ab;

  public static int fragment_analysis_news = 0x7f0c00ac;

  public static int fragment_future_detail_analysis = 0x7f0c00ae;

  public static int fragment_future_detail_info = 0x7f0c00af;

  public static int fragment_future_related_order = 0x7f0c00b0;

  public static int fragment_markets = 0x7f0c00b4;

  public static int fragment_markets_hot_item = 0x7f0c00b5;

  public static int fragment_markets_item = 0x7f0c00b6;

  public static int fragment_news_information = 0x7f0c00b7;

  public static int fragment_prediction_detail_list = 0x7f0c00b8;

  public static int fragment_prediction_price_info = 0x7f0c00b9;

  public static int fragment_prediction_price_list = 0x7f0c00ba;

  public static int fragment_set_prediction_price = 0x7f0c00bb;

  public static int item_lots = 0x7f0c00cf;

  public static int item_market_hot_rv = 0x7f0c00d0;

  public static int item_market_tab_popu = 0x7f0c00d2;

  public static int item_news_info = 0x7f0c00d6;

  public static int item_prediction_menu = 0x7f0c00db;

  public static int layout_guide_predict = 0x7f0c00eb;

  public static int layout_guide_trade = 0x7f0c00ec;

  public static int layout_guide_trade_order = 0x7f0c00ed;

  public static int view_emotion_line_chart_marker = 0x7f0c0150;

  public static int view_future_detail_analysis = 0x7f0c0151;

  public static int view_future_detail_news_analysis = 0x7f0c0152;

  public static int view_future_detail_price_performance = 0x7f0c0153;

  public static int view_future_detail_symbol_info = 0x7f0c0154;

  public static int view_future_detail_trade_emotion = 0x7f0c0155;

  public static int view_future_detail_trade_strategy = 0x7f0c0156;

  public static int view_market_tab_popup = 0x7f0c015a;

  public static int view_predict_line_chart_marke = 0x7f0c015e;

  /**
   * view_trade_time_item carries the largest value in the table, 0x7f0c0173.
   */
  public static int view_trade_time_item = 0x7f0c0173;

  /**
   * A private constructor together with a final class makes this type only a holder of static
   * fields.
   */
  private R$layout() {
  }
}
