/*
 * Runs each ImageHeaderParser in list order on the same image source and returns the first int
 * result other than -1, or the first ImageType other than UNKNOWN. The public entry points cover
 * three sources: a ParcelFileDescriptorRewinder, an InputStream and a ByteBuffer. Each one wraps a
 * single parser attempt in a callback, g_2 for int results and h_2 for ImageType, and passes it to
 * the loops d or h. Every callback does its cleanup in finally, so the next parser starts from the
 * same source state even after an exception. -1 and UNKNOWN mean that a parser found nothing, and
 * also what a null source gives.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import d4.ByteArrayPool;
import w4.ByteBufferUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public abstract class a_2 {

    /**
     * Each parser gets a new FileInputStream on the descriptor from rewinder.a(), buffered through
     * the pool, and the result of parser.c on that stream is returned.
     */
    public static int a(List<ImageHeaderParser> parsers, final ParcelFileDescriptorRewinder rewinder, final ByteArrayPool byteArrayPool) throws IOException {
        return d(parsers, new g_2() {
            @Override
            public int a(ImageHeaderParser parser) throws IOException {
                RecyclableBufferedInputStream riderBuffer = null;
                try {
                    riderBuffer = new RecyclableBufferedInputStream(new FileInputStream(rewinder.a().getFileDescriptor()), byteArrayPool);
                    return parser.c(riderBuffer, byteArrayPool);
                } finally {
                    // riderBuffer is still null if either constructor threw, so release is skipped
                    // in that case.
                    if (riderBuffer != null) {
                        riderBuffer.release();
                    }
                    // rewinder.a() is called again after every attempt, whether it succeeded or
                    // failed, before the loop moves to the next parser.
                    rewinder.a();
                }
            }
        });
    }




    /**
     * A null stream returns -1 without asking any parser.
     */
    public static int b(List<ImageHeaderParser> parsers, InputStream is, final ByteArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return -1;
        }

        InputStream wrapped = is;
        // Streams that cannot mark are wrapped, because reset after each parser needs a mark.
        if (!wrapped.markSupported()) {
            wrapped = new RecyclableBufferedInputStream(wrapped, byteArrayPool);
        }
        // Mark the stream with a limit to ensure that we don't buffer forever if we end up reading an
        // unreasonable amount of data when parsing the orientation.


        wrapped.mark(5 * 1024 * 1024);

        // wrapped is reassigned above, so the anonymous class needs this effectively final copy.
        final InputStream finalIs = wrapped;

        return d(parsers, new g_2() {
            @Override
            public int a(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.c(finalIs, byteArrayPool);
                } finally {
                    // Returns to the mark even when the parser throws; a parser that reads past 5
                    // × 1024 × 1024 = 5,242,880 bytes may invalidate the mark, and reset can then
                    // throw IOException.
                    finalIs.reset();
                }
            }
        });
    }

    /**
     * A null buffer returns -1; otherwise each parser gets the buffer and pool through parser.a,
     * and ByteBufferUtils.d is applied to the buffer after each attempt.
     */
    public static int c(List<ImageHeaderParser> parsers, final ByteBuffer byteBuffer,
                        final ByteArrayPool byteArrayPool) throws IOException {
        if (byteBuffer == null) {
            return -1;
        }
        return d(parsers, new g_2() {
            @Override
            public int a(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.a(byteBuffer, byteArrayPool);
                } finally {
                    ByteBufferUtils.d(byteBuffer);
                }
            }
        });
    }

    /**
     * For example, parsers returning -1, 6 and 3 give 6, and the third parser is never called; an
     * empty list gives -1, and an exception from a callback ends the loop.
     */
    public static int d(List<ImageHeaderParser> parsers, g_2 callback)
            throws IOException {
        int parsersSize = parsers.size();
        for (int i = 0; i < parsersSize; i++) {
            ImageHeaderParser parser = parsers.get(i);
            final int orientation = callback.a(parser);
            if (orientation != -1) {
                return orientation;
            }
        }
        return -1;
    }

    /**
     * One parser attempt whose int result of -1 tells d to try the next parser.
     */
    public interface g_2 {
        int a(ImageHeaderParser parser) throws IOException;
    }

    /**
     * Same flow as a, but parser.d receives only the buffered stream and not the pool.
     */
    public static ImageHeaderParser.ImageType e(List<ImageHeaderParser> parsers,
                                                final ParcelFileDescriptorRewinder rewinder, final ByteArrayPool byteArrayPool) throws IOException {

        return h(parsers, new h_2() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
                RecyclableBufferedInputStream riderBuffer = null;
                try {
                    riderBuffer = new RecyclableBufferedInputStream(new FileInputStream(rewinder.a().getFileDescriptor()),
                            byteArrayPool);
                    return parser.d(riderBuffer);
                } finally {
                    if (riderBuffer != null) {
                        riderBuffer.release();
                    }
                    rewinder.a();
                }
            }
        });
    }

    /**
     * A null stream gives UNKNOWN; mark and reset work as in b.
     */
    public static ImageHeaderParser.ImageType f(List<ImageHeaderParser> parsers, InputStream is,
                                                final ByteArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        InputStream wrapped = is;

        if (!wrapped.markSupported()) {
            wrapped = new RecyclableBufferedInputStream(wrapped, byteArrayPool);
        }
        // Mark the stream with a limit to ensure that we don't buffer forever if we end up reading an
        // unreasonable
        // amount of data when parsing the image type.
        wrapped.mark(5 * 1024 * 1024);

        final InputStream finalIs = wrapped;

        return h(parsers, new h_2() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.d(finalIs);
                } finally {
                    finalIs.reset();
                }
            }
        });
    }



    /**
     * No pool is taken, because parser.b receives only the buffer.
     */
    public static ImageHeaderParser.ImageType g(List<ImageHeaderParser> parsers, final ByteBuffer byteBuffer)
            throws IOException {
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        return h(parsers, new h_2() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.b(byteBuffer);
                } finally {
                    ByteBufferUtils.d(byteBuffer);
                }
            }
        });
    }

    /**
     * Returns the first type other than UNKNOWN in list order, or UNKNOWN when the list is empty
     * or every parser returns UNKNOWN.
     */
    public static ImageHeaderParser.ImageType h(List<ImageHeaderParser> parsers, h_2 callback)
            throws IOException {
        int parsersSize = parsers.size();
        for (int i = 0; i < parsersSize; i++) {
            ImageHeaderParser parser = parsers.get(i);
            final ImageHeaderParser.ImageType type = callback.a(parser);
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * One parser attempt whose UNKNOWN result tells h to try the next parser.
     */
    public interface h_2 {
        ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException;
    }
}
