/*
 * Holds six named int values, all sharing the upper half 0x7f08, rising in the same order the
 * names sort.
 */
package trade.markets.markets;

public final class R$drawable {
  public static int ic_count_down = 0x7f080113;

  public static int ic_guide_trade_order = 0x7f08013a;

  public static int ic_market_tab_more = 0x7f08014e;

  public static int ic_market_top = 0x7f08014f;

  public static int ic_menu_down = 0x7f080151;

  public static int ic_open_market = 0x7f08016a;

  private R$drawable() {
  }
}
