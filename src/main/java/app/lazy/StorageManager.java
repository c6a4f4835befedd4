/*
 * Declares a factory that turns Kotlin function objects into this package's wrappers.
 * Zero-argument computations yield Initializable or CacheFactory, and one-argument ones yield
 * CachePredicate or CacheMapper. Getters return a ValueCache and a Kotlin not-null cache.
 */
package app.lazy;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface StorageManager {

    ValueCache getLockHolder();

    Initializable createNullable(Function0 computable);

    Initializable getOrCreateValue(Function0 computable, Object onRecursiveException);

    Object getValueOrThrow(Function0 threadSafeThrowable);

    CacheFactory createFactory(Function0 computable);

    Initializable createRecursive(Function0 postCompute, Function1 computable, Function1 onRecursiveException);

    CachePredicate createMemoized(Function1 computable);

    kotlin.reflect.jvm.internal.impl.storage.CacheWithNotNullValues getNotNullCache();

    CacheMapper createCache(Function1 computable);
}
