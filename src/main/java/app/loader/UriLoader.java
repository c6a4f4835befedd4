/*
 * Builds load requests for local Android URIs with file, content or android.resource schemes. Each
 * request pairs an ObjectKey made from the URI, serving as its key, with a fetcher that a
 * UriFetcherFactory creates for that URI. Each nested factory is both the ModelLoaderFactory and
 * the fetcher factory: build() returns a UriLoader wired back to the factory itself. The three
 * factories differ only in which fetcher type they create from their ContentResolver.
 */
package app.loader;

import android.content.ContentResolver;
import android.net.Uri;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class UriLoader implements ModelLoader {
	/**
	 * A URI with no scheme gives null and is therefore not handled.
	 */
	public static final Set SUPPORTED_SCHEMES = Collections.unmodifiableSet(new HashSet(Arrays.asList(new String[]{"file", "content", "android.resource"})));
    /**
     * Supplies the fetcher placed in every LoadData this loader returns.
     */
    public final UriFetcherFactory fetcherFactory;
    @Override
    public ModelLoader.LoadData buildLoadData(Object obj, int width, int height, app.load.Options options) {
        return buildLoadDataForUri((Uri) obj, width, height, options);
    }

    public ModelLoader.LoadData buildLoadDataForUri(Uri uri, int width, int height, app.load.Options options) {
        // Width, height and options are ignored, so two requests for the same URI get equal keys
        // whatever size is asked for.
        return new ModelLoader.LoadData(new app.signature.ObjectKey(uri), fetcherFactory.createFetcher(uri));
    }

    @Override
    public boolean handles(Object obj) {
        return isSupportedUri((Uri) obj);
    }

    public interface UriFetcherFactory {
        /**
         * Leaving the fetcher type to the implementor lets one loader class serve every nested
         * factory below.
         */
        com.bumptech.glide.load.data.d_2 createFetcher(Uri uri);
    }

    public boolean isSupportedUri(Uri uri) {
        return SUPPORTED_SCHEMES.contains(uri.getScheme());
    }

    public UriLoader(UriFetcherFactory uriFetcherFactory) {
        this.fetcherFactory = uriFetcherFactory;
    }

    public static final class ContentUriFactory implements ModelLoaderFactory, UriFetcherFactory {
        public final ContentResolver resolver;

        public ContentUriFactory(ContentResolver contentResolver) {
            this.resolver = contentResolver;
        }

        @Override
        public ModelLoader build(FunctionDescriptor functionDescriptor) {
            // The descriptor is not used, because this loader needs no other loader and fetches
            // straight through the resolver.
            return new UriLoader(this);
        }

        @Override
        public com.bumptech.glide.load.data.d_2 createFetcher(Uri uri) {
            return new com.bumptech.glide.load.data.a_2(this.resolver, uri);
        }

        @Override
        public void teardown() {
        }
    }

    public static class StreamUriFactory implements ModelLoaderFactory, UriFetcherFactory {
        public final ContentResolver resolver;

        public StreamUriFactory(ContentResolver contentResolver) {
            this.resolver = contentResolver;
        }

        @Override
        public ModelLoader build(FunctionDescriptor functionDescriptor) {
            return new UriLoader(this);
        }

        @Override
        public com.bumptech.glide.load.data.d_2 createFetcher(Uri uri) {
            return new com.bumptech.glide.load.data.i_2(this.resolver, uri);
        }

        @Override
        public void teardown() {
        }
    }

    public static class MediaUriFactory implements ModelLoaderFactory, UriFetcherFactory {
        public final ContentResolver resolver;

        public MediaUriFactory(ContentResolver contentResolver) {
            this.resolver = contentResolver;
        }

        @Override
        public ModelLoader build(FunctionDescriptor functionDescriptor) {
            return new UriLoader(this);
        }

        @Override
        public com.bumptech.glide.load.data.d_2 createFetcher(Uri uri) {
            return new com.bumptech.glide.load.data.n_2(this.resolver, uri);
        }

        @Override
        public void teardown() {
        }
    }
}
