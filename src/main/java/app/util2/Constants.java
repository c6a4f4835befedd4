/*
 * Holds DEFAULT, set to zero in a static block, and an empty Listener interface.
 */
package app.util2;

public abstract class Constants {

  public interface Listener {}

  public static final int DEFAULT;

  static {
    DEFAULT = 0;
  }
}
