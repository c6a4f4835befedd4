package variables;

/**
 * Ids of the data-binding variables the layouts declare, shared by every module's bindings
 * (what the data-binding compiler writes as each module's BR).
 */
public class BR {
  public static final int _all = 0;

  public static final int activity = 1;

  public static final int applyAccountData = 2;

  public static final int editMode = 3;

  public static final int emotionFragment = 4;

  public static final int fragment = 5;

  public static final int homonymInfo = 6;

  public static final int symbolInfo = 7;
}
