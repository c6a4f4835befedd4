/*
 * A single-method lookup that takes a key and a zero-argument Kotlin function.
 */
package app.lazy;

import kotlin.jvm.functions.Function0;

public interface ValueCache {

    Object getOrCompute(Object key, Function0 storage);
}
