package app.yubikey2;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A resource that can be marked as closed.
 */
public abstract class YubiKeyResource {
    public static final Logger LOG = LoggerFactory.getLogger(YubiKeyResource.class);

    /**
     * Starts false. Only markClosed sets it, and nothing here resets it.
     */
    public boolean closed;

    public YubiKeyResource() {
        closed = false;
    }

    public final synchronized void markClosed() {
        closed = true;
    }
}
