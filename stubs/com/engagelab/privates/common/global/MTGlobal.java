// Stand-in for EngageLab push (com.engagelab.privates): MTGlobal.
package com.engagelab.privates.common.global;

import android.content.Context;

/** The application Context the push SDK works with, set by the app. */
public final class MTGlobal {
    public static Context context;

    private MTGlobal() {
    }
}
