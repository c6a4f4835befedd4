/*
 * Marker interface extending kotlin.Function that declares no method of its own.
 */
package app.functions;

import kotlin.Function;

public interface Interceptor2 extends Function {}
