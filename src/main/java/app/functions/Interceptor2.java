package app.functions;

import app.core.Function;

/**
 * Declares no members; it only adds a distinct type over Function.
 */
public interface Interceptor2 extends Function {}
