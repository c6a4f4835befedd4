// Stand-in for the Flutter embedding: MethodChannel.
package io.flutter.plugin.common;

/** A named channel for method calls to the Dart side, through a messenger. */
public class MethodChannel {
    /** How a method call is answered. */
    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void invokeMethod(String method, Object arguments) {
        messenger.send(name, new MethodCall(method, arguments));
    }
}
