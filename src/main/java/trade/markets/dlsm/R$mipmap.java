/*
 * Holds three mipmap resource ids, all named from ic_launcher, with consecutive values.
 */
package trade.markets.dlsm;

public final class R$mipmap {
  public static int ic_launcher=0x7f0e0005;
  public static int ic_launcher_foreground=0x7f0e0006;
  public static int ic_launcher_round=0x7f0e0007;
  private R$mipmap() {}
}
