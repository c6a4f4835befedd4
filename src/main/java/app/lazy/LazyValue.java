/*
 * Pairs a value with the thread that constructed it and hands the value out only on that thread;
 * on any other thread getValue throws IllegalStateException, so callers check isOwnerThread first.
 */
package app.lazy;

public class LazyValue {

    public final Object value;
    public final Thread ownerThread;

    public LazyValue(Object value) {
        this.value = value;
        ownerThread = Thread.currentThread();
    }

    public Object getValue() {
        if (!isOwnerThread()) {
            throw new IllegalStateException("No value in this thread (hasValue should be checked before)");
        }
        return value;
    }

    public boolean isOwnerThread() {
        return ownerThread == Thread.currentThread();
    }
}
