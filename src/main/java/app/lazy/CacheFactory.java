/*
 * Marks a zero-argument Kotlin function type for cache use, adding no members.
 */
package app.lazy;

import kotlin.jvm.functions.Function0;

public interface CacheFactory extends Function0 {
}
