// Stand-in for the Flutter embedding: BinaryMessenger.
package io.flutter.plugin.common;

/** Carries channel messages from the app to the Dart side. */
public interface BinaryMessenger {
    void send(String channel, MethodCall call);
}
