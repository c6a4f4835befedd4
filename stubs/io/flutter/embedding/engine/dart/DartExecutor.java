// Stand-in for the Flutter embedding: DartExecutor.
package io.flutter.embedding.engine.dart;

import android.util.Log;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;

/**
 * Runs an engine's Dart code and is its messenger (i()). No Dart code ships with this app, so a
 * message sent to the Dart side is logged and has no receiver.
 */
public class DartExecutor implements BinaryMessenger {
    public BinaryMessenger i() {
        return this;
    }

    @Override
    public void send(String channel, MethodCall call) {
        Log.i("DartExecutor", "No Dart side for " + channel + "." + call.method);
    }
}
