/*
 * Adds an invoke taking three untyped Object arguments and returning Object.
 */
package app.functions;

import kotlin.Function;

public interface Function3 extends Function {
    Object invoke(Object a, Object b, Object c);
}
