package ff;

/**
 * Adds nothing to l_2; it only gives that contract a separate type.
 */
public interface f_2 extends l_2 {}
