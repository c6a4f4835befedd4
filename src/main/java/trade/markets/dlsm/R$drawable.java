/*
 * Holds drawable resource ids as public static non-final int fields, and the private constructor
 * blocks instantiation. Every value starts with 0x7f08, and the values rise in the alphabetical
 * order of the names.
 */
package trade.markets.dlsm;

public final class R$drawable {
  public static int bg_open_account_tip_top=0x7f080092;
  public static int bg_splash=0x7f08009b;
  public static int bg_start_page=0x7f08009c;
  public static int ic_guide_account=0x7f08012f;
  public static int ic_guide_forum=0x7f080131;
  public static int ic_launcher_background=0x7f080143;
  public static int ic_launcher_foreground=0x7f080144;
  public static int ic_open_account_dialog_deposit=0x7f080165;
  public static int ic_open_account_dialog_open=0x7f080166;
  public static int ic_open_account_dialog_trading=0x7f080167;
  public static int ic_open_account_tip_close=0x7f080168;
  public static int ic_open_account_tip_logo=0x7f080169;
  public static int ic_splash_google=0x7f080193;
  /**
   * The home, markets and trade tabs each have three ids in a row, in the order gif, normal and
   * selected.
   */
  public static int ic_tab_home_gif=0x7f080199;
  public static int ic_tab_home_normal=0x7f08019a;
  public static int ic_tab_home_selected=0x7f08019b;
  public static int ic_tab_markets_gif=0x7f08019c;
  public static int ic_tab_markets_normal=0x7f08019d;
  public static int ic_tab_markets_selected=0x7f08019e;
  public static int ic_tab_trade_gif=0x7f08019f;
  public static int ic_tab_trade_normal=0x7f0801a0;
  public static int ic_tab_trade_selected=0x7f0801a1;
  public static int main_tab_text_selector=0x7f08025c;
  private R$drawable() {}
}
