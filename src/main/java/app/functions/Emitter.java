package app.functions;

import app.core.Function;

/**
 * Marker interface over Function, with no additional declared members.
 */
public interface Emitter extends Function {}
