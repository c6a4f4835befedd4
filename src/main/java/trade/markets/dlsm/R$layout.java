/*
 * Holds ten layout resource ids. Seven share their names with the layouts that
 * DataBinderMapperImpl maps. The three layout_guide ids are absent from its lookup tables.
 */
package trade.markets.dlsm;

public final class R$layout {
  public static int activity_guide=0x7f0c0043;
  public static int activity_main=0x7f0c0045;
  public static int activity_network_check=0x7f0c0049;
  public static int activity_splash=0x7f0c0050;
  public static int activity_start=0x7f0c0051;
  public static int dialog_open_account_tips=0x7f0c0092;
  public static int fragment_guide=0x7f0c00b1;
  public static int layout_guide_account=0x7f0c00e6;
  public static int layout_guide_forum=0x7f0c00e7;
  public static int layout_guide_forum_ib=0x7f0c00e8;
  private R$layout() {}
}
