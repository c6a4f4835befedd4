/*
 * Adds an invoke taking four untyped Object arguments and returning Object.
 */
package app.functions;

import kotlin.Function;

public interface Function4 extends Function {
    Object invoke(Object a, Object b, Object c, Object d);
}
