package app.functions;

import app.core.Function;

/**
 * Adds no methods; it exists only as a separate Function subtype.
 */
public interface Provider extends Function {}
