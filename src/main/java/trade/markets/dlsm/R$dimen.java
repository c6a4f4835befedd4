/*
 * Holds one dimension resource id; the private constructor blocks instantiation.
 */
package trade.markets.dlsm;

public final class R$dimen {
  public static int design_bottom_navigation_margin=0x7f070085;
  private R$dimen() {}
}
