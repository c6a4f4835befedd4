package app.functions;

import app.core.Function;

/**
 * Empty subtype of Function, used only as a distinct type.
 */
public interface Selector extends Function {}
