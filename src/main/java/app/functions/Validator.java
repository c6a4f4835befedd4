package app.functions;

import app.core.Function;

/**
 * Marker subtype of Function that declares no methods of its own.
 */
public interface Validator extends Function {}
