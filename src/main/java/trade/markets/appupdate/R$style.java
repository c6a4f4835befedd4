/*
 * Two style resource ids held as non-final static ints, read at run time.
 */
package trade.markets.appupdate;

public final class R$style {
  public static int AppUpdate_DialogActivity = 2131886093;

  public static int AppUpdate_UpdateDialog = 2131886094;

  private R$style() {
  }
}
