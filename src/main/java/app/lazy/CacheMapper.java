/*
 * Names a one-argument Kotlin function type for caches; it declares no members.
 */
package app.lazy;

import kotlin.jvm.functions.Function1;

public interface CacheMapper extends Function1 {
}
