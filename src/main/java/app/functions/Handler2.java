/*
 * Marker interface extending kotlin.Function that declares no method of its own.
 */
package app.functions;

import kotlin.Function;

public interface Handler2 extends Function {}
