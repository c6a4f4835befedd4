package app.functions;

import app.core.Function;

/**
 * Empty Function subtype that carries no methods of its own.
 */
public interface Mapper extends Function {}
