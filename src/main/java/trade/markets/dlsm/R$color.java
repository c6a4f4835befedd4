/*
 * Holds a single color resource id in a class that cannot be instantiated.
 */
package trade.markets.dlsm;

public final class R$color {
  public static int ic_launcher_background=0x7f06010e;
  private R$color() {}
}
