// Stand-in for EngageLab push (com.engagelab.privates): PlatformTokenMessage.
package com.engagelab.privates.push.api;

/** A vendor push token the SDK got. */
public class PlatformTokenMessage {
    private final String token;

    public PlatformTokenMessage(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return "PlatformTokenMessage{token=" + token + "}";
    }
}
