/*
 * Holds one o0.d_2 built once from o0.f_2.a(1.0F, 1.0F); the getter returns that same shared
 * instance.
 */
package ui.draw;

public abstract class DefaultDensity {
    public static final o0.d_2 DEFAULT_DENSITY = o0.f_2.a(1.0F, 1.0F);

    public static final o0.d_2 getDefaultDensity() {
        return DEFAULT_DENSITY;
    }
}
