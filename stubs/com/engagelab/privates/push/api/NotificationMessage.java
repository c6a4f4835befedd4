// Stand-in for EngageLab push (com.engagelab.privates): NotificationMessage.
package com.engagelab.privates.push.api;

import android.os.Bundle;

/** A pushed notification: title, content and extras. */
public class NotificationMessage {
    private final String title;
    private final String content;
    private final Bundle extras;

    public NotificationMessage(String title, String content, Bundle extras) {
        this.title = title;
        this.content = content;
        this.extras = extras;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public Bundle getExtras() {
        return extras;
    }

    @Override
    public String toString() {
        return "NotificationMessage{title=" + title + ", content=" + content + ", extras=" + extras + "}";
    }
}
