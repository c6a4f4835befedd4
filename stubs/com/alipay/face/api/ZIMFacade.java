// Stand-in for Alibaba Cloud face verification (com.alipay.face): answers that verification is not available.
package com.alipay.face.api;

import android.content.Context;

/** No face verification SDK runs here: install does nothing and there is no device meta info. */
public final class ZIMFacade {
    private ZIMFacade() {
    }

    public static void install(Context context) {
    }

    /** The device meta info JSON; empty, since verification is not available. */
    public static String getMetaInfos(Context context) {
        return "";
    }
}
