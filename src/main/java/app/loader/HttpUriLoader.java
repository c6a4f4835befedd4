/*
 * Handles Android URIs whose scheme is http or https by wrapping the URI's string form in a
 * GlideUrl and handing it, with the size and options unchanged, to a delegate loader that does the
 * loading. Both entry points cast the model to Uri, so any other model type throws
 * ClassCastException. The nested factory builds the delegate by asking the descriptor for a loader
 * from GlideUrl to InputStream.
 */
package app.loader;

import android.net.Uri;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class HttpUriLoader implements ModelLoader {
	/**
	 * A URI with no scheme gives null, which the set does not contain, so such a URI is not
	 * handled.
	 */
	public static final Set SUPPORTED_SCHEMES = Collections.unmodifiableSet(new HashSet(Arrays.asList(new String[]{"http", "https"})));
    public final ModelLoader delegate;
    @Override
    public ModelLoader.LoadData buildLoadData(Object obj, int width, int height, app.load.Options options) {
        return buildLoadDataForUri((Uri) obj, width, height, options);
    }

    // Converts the URI to a URL model and lets the delegate load it
    public ModelLoader.LoadData buildLoadDataForUri(Uri uri, int width, int height, app.load.Options options) {
        GlideUrl glideUrl = new GlideUrl(uri.toString());
        return delegate.buildLoadData(glideUrl, width, height, options);
    }

    @Override
    public boolean handles(Object obj) {
        return isSupportedUri((Uri) obj);
    }

    public boolean isSupportedUri(Uri uri) {
        return SUPPORTED_SCHEMES.contains(uri.getScheme());
    }

    public static class HttpUriLoaderFactory implements ModelLoaderFactory {
        @Override
        public ModelLoader build(FunctionDescriptor functionDescriptor) {
            // The delegate must accept GlideUrl models and produce InputStream data, which matches
            // the GlideUrl that buildLoadDataForUri creates.
            return new HttpUriLoader(functionDescriptor.build(GlideUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {
        }
    }

    public HttpUriLoader(ModelLoader modelLoader) {
        this.delegate = modelLoader;
    }
}
