package app.functions;

import app.core.Function;

/**
 * Declares no members; it only adds a distinct Function subtype.
 */
public interface Supplier extends Function {}
