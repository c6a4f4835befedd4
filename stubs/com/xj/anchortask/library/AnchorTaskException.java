// Stand-in for the AnchorTask library: AnchorTaskException.
package com.xj.anchortask.library;

/** A task graph that can't run: a repeated task name or a dependency cycle. */
public class AnchorTaskException extends RuntimeException {
    public AnchorTaskException(String message) {
        super(message);
    }
}
