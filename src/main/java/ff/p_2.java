/*
 * Gathers n_2's declared operations under another interface name and adds no members of its own.
 */
package ff;

public interface p_2 extends n_2 {}
