/*
 * Holds one resource id for the coil base package, and the class cannot be instantiated.
 */
package coil.base;

public final class R$id {
  public static int coil_request_manager = 2131296496;

  private R$id() {
  }
}
