// Stand-in for EngageLab push (com.engagelab.privates): CustomMessage.
package com.engagelab.privates.push.api;

/** A pushed message that shows no notification. */
public class CustomMessage {
    private final String content;

    public CustomMessage(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "CustomMessage{content=" + content + "}";
    }
}
