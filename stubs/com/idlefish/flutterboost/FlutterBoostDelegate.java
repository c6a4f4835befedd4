// Stand-in for FlutterBoost: FlutterBoostDelegate.
package com.idlefish.flutterboost;

/** The app's side of routing: a opens a Flutter page, b a native page. */
public interface FlutterBoostDelegate {
    void a(FlutterBoostRouteOptions options);

    void b(FlutterBoostRouteOptions options);
}
