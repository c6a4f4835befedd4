package app.functions;

import app.core.Function;

/**
 * Declares no members; it only distinguishes this type from Function.
 */
public interface Converter extends Function {}
