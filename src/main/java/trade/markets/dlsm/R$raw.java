/*
 * Holds ids for two raw resources, client_secret and message.
 */
package trade.markets.dlsm;

public final class R$raw {
  public static int client_secret=0x7f100003;
  public static int message=0x7f100005;
  private R$raw() {}
}
