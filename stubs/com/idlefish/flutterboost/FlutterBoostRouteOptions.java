// Stand-in for FlutterBoost: FlutterBoostRouteOptions.
package com.idlefish.flutterboost;

import java.util.Map;

/** A route to open: a uniqueId, b() arguments, c() request code, d() page name. */
public class FlutterBoostRouteOptions {
    private final String pageName;
    private final Map<String, Object> arguments;
    private final int requestCode;
    private final String uniqueId;

    public FlutterBoostRouteOptions(String pageName, Map<String, Object> arguments, int requestCode, String uniqueId) {
        this.pageName = pageName;
        this.arguments = arguments;
        this.requestCode = requestCode;
        this.uniqueId = uniqueId;
    }

    public String a() {
        return uniqueId;
    }

    public Map<String, Object> b() {
        return arguments;
    }

    public int c() {
        return requestCode;
    }

    public String d() {
        return pageName;
    }
}
