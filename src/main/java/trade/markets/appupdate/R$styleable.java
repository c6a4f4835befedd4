/*
 * Attribute array plus index fields into it. Index 2 picks 2130969830, which equals
 * progress_text_size in R$attr.
 */
package trade.markets.appupdate;

public final class R$styleable {
  public static int[] AppUpdate_NumberProgressBar = {
      2130969828, 2130969829, 2130969830, 2130969831
  };

  /**
   * This field has no initializer, so it holds the default 0, the index of the array's first
   * entry.
   */
  public static int AppUpdate_NumberProgressBar_progress_reached_color;

  public static int AppUpdate_NumberProgressBar_progress_text_color = 1;

  public static int AppUpdate_NumberProgressBar_progress_text_size = 2;

  public static int AppUpdate_NumberProgressBar_progress_unreached_color = 3;

  private R$styleable() {
  }
}
