package app.yubikey2;

import logging.Logger2;
import logging.LoggerFactory;

/**
 * A resource that can be marked as closed.
 */
public abstract class YubiKeyResource {
    public static final Logger2 LOG = LoggerFactory.getLogger(YubiKeyResource.class);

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
