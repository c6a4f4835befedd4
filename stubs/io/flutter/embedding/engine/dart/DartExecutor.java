// Stand-in for the Flutter embedding: DartExecutor.
package io.flutter.embedding.engine.dart;

import android.util.Log;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;

/**
 * Runs an engine's Dart code and is its messenger (getBinaryMessenger()). No Dart code ships with
 * this app, so a message sent to the Dart side is logged and has no receiver; only "onSystemBack",
 * a Back that a Dart page would take by popping itself, goes to the back handler: with no Dart page
 * to pop, the container closes, as FlutterBoost closes a container whose last page pops.
 */
public class DartExecutor implements BinaryMessenger {
    private Runnable backHandler;

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    /** What a Back that no Dart page takes does (FlutterBoost closes the container on top). */
    public void setBackHandler(Runnable handler) {
        backHandler = handler;
    }

    @Override
    public void send(String channel, MethodCall call) {
        Log.i("DartExecutor", "No Dart side for " + channel + "." + call.method);
        if ("onSystemBack".equals(call.method) && backHandler != null) {
            backHandler.run();
        }
    }
}
