/*
 * Attribute resource ids held as non-final static ints. The same four values make up the array in
 * R$styleable.
 */
package trade.markets.appupdate;

public final class R$attr {
  public static int progress_reached_color = 2130969828;

  public static int progress_text_color = 2130969829;

  public static int progress_text_size = 2130969830;

  public static int progress_unreached_color = 2130969831;

  private R$attr() {
  }
}
