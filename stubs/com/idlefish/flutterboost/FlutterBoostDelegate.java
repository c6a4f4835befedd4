// Stand-in for FlutterBoost: FlutterBoostDelegate.
package com.idlefish.flutterboost;

/** The app's side of routing: pushFlutterRoute opens a Flutter page, pushNativeRoute a native page. */
public interface FlutterBoostDelegate {
    void pushFlutterRoute(FlutterBoostRouteOptions options);

    void pushNativeRoute(FlutterBoostRouteOptions options);
}
