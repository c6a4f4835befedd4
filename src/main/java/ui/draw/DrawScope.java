/*
 * Drawing interface over a DrawContext. getSize and getCenter read the context's current size on
 * each call, and the abstract draw methods take every argument explicitly. Static bridge methods
 * fill in mask-selected defaults before delegating to those draw methods; in each bridge a
 * non-null obj throws UnsupportedOperationException and an argument whose bit is clear passes
 * through unchanged. DrawScopeDefaults supplies the shared blend-mode and filter-quality defaults.
 */
package ui.draw;

import androidx.compose.ui.graphics.BlendMode;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.FilterQuality;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.unit.LayoutDirection;

import o0.s_2;

import w.m_2;
import w.n_2;

public interface DrawScope extends o0.d_2 {
    /**
     * Through this instance the bridges read the default blend mode and, for drawImage, the
     * default filter quality.
     */
    public static final DrawScopeDefaults DEFAULT_VALUES = DrawScopeDefaults.INSTANCE;

    DrawContext getDrawContext();

    LayoutDirection getLayoutDirection();

    default long getSize() {
        return getDrawContext().getSize();
    }

    default long getCenter() {
        // Derived by n_2.b from the size at call time, so it follows later setSize calls on the
        // context.
        return n_2.b(getDrawContext().getSize());
    }

    /**
     * Subtracts each component of offset from the matching component of size; for example, size
     * (100, 50) and offset (10, 5) give (90, 45). The bridges use it for their default rectangle
     * size.
     */
    private long subtractOffset(long size, long offset) {
        return n_2.a(m_2.i(size) - w.g_2.k(offset), m_2.g(size) - w.g_2.l(offset));
    }

    void drawRoundRect(long color, long topLeft, long size, long cornerRadius, x.g_2 style, float alpha, ColorFilter colorFilter, int blendMode);

    void drawPath(Path path, Brush brush, float alpha, x.g_2 style, ColorFilter colorFilter, int blendMode);

    void drawImage(ImageBitmap image, long srcOffset, long srcSize, long dstOffset, long dstSize, float alpha, x.g_2 style, ColorFilter colorFilter, int blendMode, int filterQuality);

    void drawRect(Brush brush, long topLeft, long size, float alpha, x.g_2 style, ColorFilter colorFilter, int blendMode);

    void drawRoundRect(Brush brush, long topLeft, long size, long cornerRadius, float alpha, x.g_2 style, ColorFilter colorFilter, int blendMode);

    void drawPath(Path path, long color, float alpha, x.g_2 style, ColorFilter colorFilter, int blendMode);

    void drawRect(long color, long topLeft, long size, float alpha, x.g_2 style, ColorFilter colorFilter, int blendMode);

    // Default-argument bridge: each set bit in mask selects the default for that argument.
    public static void drawRect(DrawScope drawScope, long color, long topLeft, long size, float alpha, x.g_2 style, ColorFilter colorFilter, int blendMode, int mask, Object obj) {
        // Mask values: 2 offset w.g_2.b.c(), 4 size from subtractOffset, 8 alpha 1.0f, 16 style
        // x.j_2.a, 32 no color filter, 64 default blend mode; color has no default. The offset is
        // resolved first because the size default depends on it, so mask 4 alone measures from
        // topLeft while mask 6 measures from the default offset.
        if (obj == null) {
            long offset = (mask & 2) != 0? w.g_2.b.c() : topLeft;
            drawScope.drawRect(color, offset, (mask & 4) != 0? drawScope.subtractOffset(drawScope.getSize(), offset) : size, (mask & 8) != 0 ? 1.0f : alpha, (mask & 16) != 0? x.j_2.a : style, (mask & 32) != 0? null : colorFilter, (mask & 64) != 0? DEFAULT_VALUES.getDefaultBlendMode() : blendMode);
            return;
        }
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: drawRect-n-J9OG0");
    }

    /**
     * The constants are computed once when the class initializes, and INSTANCE is the single
     * object reached through DEFAULT_VALUES.
     */
    final class DrawScopeDefaults {
        public static final int DEFAULT_BLEND_MODE = BlendMode.a.B();
        public static final int DEFAULT_FILTER_QUALITY = FilterQuality.a.a();
        public static final DrawScopeDefaults INSTANCE = new DrawScopeDefaults();

        public int getDefaultBlendMode() {
            return DEFAULT_BLEND_MODE;
        }

        public int getDefaultFilterQuality() {
            return DEFAULT_FILTER_QUALITY;
        }
    }

    // Default-argument bridge: each set bit in mask selects the default for that argument.
    public static void drawImage(DrawScope drawScope, ImageBitmap image, long srcOffset, long srcSize, long dstOffset, long dstSize, float alpha, x.g_2 style, ColorFilter colorFilter, int blendMode, int filterQuality, int mask, Object obj) {
        // Mask values: 2 and 8 use o0.n_2.b.a() for the source and destination offsets, 4 sets
        // srcSize from the image's width and height, 16 reuses srcSize for the destination, then
        // 32 alpha, 64 style, 128 filter, 256 blend mode and 512 filter quality. srcSize is
        // overwritten before destinationSize is chosen, so mask 20 draws at the image's own size.
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: drawImage-AZ2fEMs");
        }
        long offset = (mask & 2) != 0 ? o0.n_2.b.a() : srcOffset;
        if ((mask & 4) != 0) {
            srcSize = s_2.a(image.getWidth(), image.getHeight());
        }
        long destinationOffset = (mask & 8) != 0 ? o0.n_2.b.a() : dstOffset;
        long destinationSize = (mask & 16) != 0 ? srcSize : dstSize;
        drawScope.drawImage(image, offset, srcSize, destinationOffset, destinationSize, (mask & 32) != 0 ? 1.0f : alpha, (mask & 64) != 0 ? x.j_2.a : style, (mask & 128) != 0 ? null : colorFilter, (mask & 256) != 0 ? DEFAULT_VALUES.getDefaultBlendMode() : blendMode, (mask & 512) != 0 ? DEFAULT_VALUES.getDefaultFilterQuality() : filterQuality);
    }

    // Default-argument bridge: each set bit in mask selects the default for that argument.
    public static void drawPath(DrawScope drawScope, Path path, Brush brush, float alpha, x.g_2 style, ColorFilter colorFilter, int blendMode, int mask, Object obj) {
        // Path and brush have no defaults, so mask values 1 and 2 have no effect; 4 gives alpha
        // 1.0f, 8 style, 16 no filter and 32 blend mode.
        if (obj == null) {
            drawScope.drawPath(path, brush, (mask & 4) != 0? 1.0f : alpha, (mask & 8) != 0? x.j_2.a : style, (mask & 16) != 0? null : colorFilter, (mask & 32) != 0? DEFAULT_VALUES.getDefaultBlendMode() : blendMode);
            return;
        }
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: drawPath-GBMwjPU");
    }

    // Default-argument bridge: each set bit in mask selects the default for that argument.
    public static void drawRoundRect(DrawScope drawScope, Brush brush, long topLeft, long size, long cornerRadius, float alpha, x.g_2 style, ColorFilter colorFilter, int blendMode, int mask, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: drawRoundRect-ZuiqVtQ");
        }
        // Mask values: 2 offset, 4 size from subtractOffset of the already resolved offset, 8
        // corner radius w.a_2.a.a(), 16 alpha, 32 style, 64 filter, 128 blend mode.
        long offset = (mask & 2) != 0 ? w.g_2.b.c() : topLeft;
        long rectSize = (mask & 4) != 0 ? drawScope.subtractOffset(drawScope.getSize(), offset): size;
        long radius = (mask & 8) != 0 ? w.a_2.a.a() : cornerRadius;

        drawScope.drawRoundRect(brush, offset, rectSize, radius, (mask & 16) != 0 ? 1.0f : alpha, (mask & 32) != 0 ? x.j_2.a : style, (mask & 64) != 0 ? null : colorFilter, (mask & 128) != 0 ? DEFAULT_VALUES.getDefaultBlendMode() : blendMode);

    }

    // Default-argument bridge: each set bit in mask selects the default for that argument.
    public static void drawRect(DrawScope drawScope, Brush brush, long topLeft, long size, float alpha, x.g_2 style, ColorFilter colorFilter, int blendMode, int mask, Object obj) {
        // Same mask layout as the color drawRect bridge, with brush in color's place and likewise
        // without a default.
        if (obj == null) {
            long offset = (mask & 2) != 0 ? w.g_2.b.c() : topLeft;
            drawScope.drawRect(brush, offset, (mask & 4) != 0 ? drawScope.subtractOffset(drawScope.getSize(), offset) : size, (mask & 8) != 0 ? 1.0f : alpha, (mask & 16) != 0 ? x.j_2.a : style, (mask & 32) != 0 ? null : colorFilter, (mask & 64) != 0 ? DEFAULT_VALUES.getDefaultBlendMode() : blendMode);
            return;
        }
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: drawRect-AsUm42w");
    }

}
