/*
 * Holds eight style resource ids as public static non-final ints, and the private constructor
 * blocks instantiation. The values rise with the sorted order of the names.
 */
package trade.markets.dlsm;

public final class R$style {
  public static int AppTheme=0x7f12000c;
  public static int Base_Theme_DLSM=0x7f12005d;
  public static int BottomNavigationView=0x7f12012c;
  public static int Theme_GoogleSplashTheme=0x7f120262;
  public static int Theme_ScreenTheme=0x7f1202b2;
  public static int Theme_StartTheme=0x7f1202b6;
  public static int bottom_normal_text=0x7f1204d8;
  public static int bottom_selected_text=0x7f1204d9;
  private R$style() {}
}
