/*
 * Holds this module's drawable resource ids as static int fields on a class with no instances.
 */
package trade.markets.login;

public final class R$drawable {
  public static int icon_close = 2131231226;

  public static int icon_select_protocol = 2131231286;

  public static int icon_unselect_protocol = 2131231298;

  public static int selector_consent_agreement = 2131231397;

  private R$drawable() {
  }
}
