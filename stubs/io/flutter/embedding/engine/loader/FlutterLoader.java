// Stand-in for the Flutter embedding: FlutterLoader.
package io.flutter.embedding.engine.loader;

import android.content.Context;

/** Finds Flutter's assets, which are packed under "flutter_assets/" in the app's assets. */
public class FlutterLoader {
    /** Loads the Flutter runtime; here there is none to load, and the assets need no setup. */
    public void startInitialization(Context context) {
    }

    /** The path inside the app's assets of a Flutter asset. */
    public String getLookupKeyForAsset(String asset) {
        return "flutter_assets/" + asset;
    }
}
