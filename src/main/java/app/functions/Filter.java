package app.functions;

import app.core.Function;

/**
 * Declares no members; it serves only as a separate type name.
 */
public interface Filter extends Function {}
