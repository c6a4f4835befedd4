// Stand-in for the Flutter embedding: FlutterActivityLaunchConfigs.
package io.flutter.embedding.android;

/** Launch settings of a Flutter page. */
public class FlutterActivityLaunchConfigs {
    /** Whether the page's window is opaque or see-through. */
    public enum BackgroundMode { opaque, transparent }
}
