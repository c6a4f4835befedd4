/*
 * Holds three xml resource ids with consecutive values, in a class that cannot be instantiated.
 */
package trade.markets.dlsm;

public final class R$xml {
  public static int backup_rules=0x7f140003;
  public static int data_extraction_rules=0x7f140004;
  public static int file_paths=0x7f140005;
  private R$xml() {}
}
