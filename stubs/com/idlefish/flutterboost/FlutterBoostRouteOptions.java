// Stand-in for FlutterBoost: FlutterBoostRouteOptions.
package com.idlefish.flutterboost;

import java.util.HashMap;
import java.util.Map;

/**
 * A route to open: uniqueId(), arguments(), requestCode() and pageName() (the last three also as
 * getters).
 */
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

    public String uniqueId() {
        return uniqueId;
    }

    public Map<String, Object> arguments() {
        return arguments;
    }

    public int requestCode() {
        return requestCode;
    }

    public String pageName() {
        return pageName;
    }

    public String getPageName() {
        return pageName;
    }

    public Map<String, Object> getArguments() {
        return arguments;
    }

    public int getRequestCode() {
        return requestCode;
    }

    /** Builds the options of a route to open; a route opened without arguments gets an empty map. */
    public static class Builder {
        private String pageName;
        private Map<String, Object> arguments;
        private int requestCode;

        public Builder animated(boolean animated) {
            return this;
        }

        public Builder pageName(String pageName) {
            this.pageName = pageName;
            return this;
        }

        public Builder arguments(Map<String, Object> arguments) {
            this.arguments = arguments;
            return this;
        }

        public Builder requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        /**
         * This stub copies the arguments into a new map, using an empty one for null, while
         * FlutterBoost's builder keeps the map it is given; here every route also gets a uniqueId
         * of its page name, "_" and System.nanoTime(), such as "home_123456789".
         */
        public FlutterBoostRouteOptions build() {
            return new FlutterBoostRouteOptions(pageName,
                    arguments == null ? new HashMap<>() : new HashMap<>(arguments), requestCode,
                    pageName + "_" + System.nanoTime());
        }
    }
}
