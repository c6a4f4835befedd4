/*
 * A one-argument Kotlin function that also offers a boolean test on a key.
 */
package app.lazy;

import kotlin.jvm.functions.Function1;

public interface CachePredicate extends Function1 {

    boolean test(Object key);
}
