/*
 * Holds one color resource identifier as a static int field in a class that cannot be
 * instantiated.
 */
package trade.markets.profile;

public final class R$color {
  public static int linear_gradient = 2131099919;

  private R$color() {}
}
