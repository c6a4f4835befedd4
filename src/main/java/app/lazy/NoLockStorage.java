/*
 * Provides one shared lock whose lock and unlock do nothing, so code guarded by it runs without
 * mutual exclusion.
 */
package app.lazy;

public final class NoLockStorage implements kotlin.reflect.jvm.internal.impl.storage.SimpleLock {

    public static final NoLockStorage instance = new NoLockStorage();

    @Override
    public void lock() {
    }

    @Override
    public void unlock() {
    }
}
