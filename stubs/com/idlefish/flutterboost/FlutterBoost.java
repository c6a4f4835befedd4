// Stand-in for FlutterBoost (com.idlefish.flutterboost): the engine and the route list.
package com.idlefish.flutterboost;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.idlefish.flutterboost.containers.FlutterBoostActivity;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;

/**
 * instance() is the instance. setup(app, delegate, callback) makes the cached engine, hands it
 * to the callback and starts tracking the top Activity, which currentActivity() gives. open
 * records a route and hands it to the delegate's pushFlutterRoute(), which opens the page's
 * container; the Dart side sends native routes back through the delegate's pushNativeRoute(). A
 * Back sent to the Dart side ("onSystemBack") closes the container on top, since no Dart page is
 * there to pop.
 */
public final class FlutterBoost {
    public static final String ENGINE_ID = "flutter_boost_default_engine";
    private static final FlutterBoost INSTANCE = new FlutterBoost();

    /** Told when the engine is ready. */
    public interface Callback {
        void onStart(FlutterEngine engine);
    }

    private FlutterEngine engine;
    private FlutterBoostDelegate delegate;
    private Activity topActivity;
    private final List<FlutterBoostRouteOptions> routes = new ArrayList<>();

    private FlutterBoost() {
    }

    public static FlutterBoost instance() {
        return INSTANCE;
    }

    public void setup(Application application, FlutterBoostDelegate delegate, Callback callback) {
        this.delegate = delegate;
        engine = new FlutterEngine(application);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                topActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                topActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (topActivity == activity) {
                    topActivity = null;
                }
            }
        });
        // No Dart page takes a Back: the container on top closes, as when its last page pops.
        engine.getDartExecutor().setBackHandler(() -> {
            if (topActivity instanceof FlutterBoostActivity) {
                topActivity.finish();
            }
        });
        if (callback != null) {
            callback.onStart(engine);
        }
    }

    /** The Activity on top. */
    public Activity currentActivity() {
        return topActivity;
    }

    public FlutterEngine getEngine() {
        return engine;
    }

    public void open(FlutterBoostRouteOptions options) {
        routes.add(options);
        delegate.pushFlutterRoute(options);
    }

    public void navigate(FlutterBoostRouteOptions options) {
        open(options);
    }

    /** Sends an event to the Dart side through the engine's messenger. */
    public void sendEvent(String key, Map<String, Object> args) {
        if (engine != null) {
            engine.getDartExecutor().send("flutter_boost_event", new MethodCall(key, args));
        }
    }

    /** The routes opened so far, oldest first. */
    public List<FlutterBoostRouteOptions> getRoutes() {
        return routes;
    }
}
