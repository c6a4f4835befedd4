package app.functions;

import app.core.Function;

/**
 * Four untyped Object arguments; the result must also be cast by callers.
 */
public interface Function4 extends Function {
    Object invoke(Object a, Object b, Object c, Object d);
}
