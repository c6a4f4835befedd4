package app.functions;

import app.core.Function;

/**
 * Marker interface with no members of its own, extending Function only.
 */
public interface Listener extends Function {}
