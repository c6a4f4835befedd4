/*
 * Small canvas interface implemented over a DrawContext by DrawContextKt.createCanvas, plus a
 * static helper that resolves the clip op before calling clipPath.
 */
package ui.draw;

import androidx.compose.ui.graphics.ClipOp;
import androidx.compose.ui.graphics.Path;

public interface Canvas2 {
    void drawRect(float left, float top, float right, float bottom, int paint);

    // Default-argument bridge: bit 2 of mask selects the default clip op.
    static void clipPath(Canvas2 canvas, Path path, int clipOp, int mask, Object obj){
        // With mask 2 the clipOp argument is ignored and ClipOp.a.b() is used instead; with mask 0
        // clipOp is passed through. A non-null obj throws UnsupportedOperationException.
        if (obj == null) {
            int localClipOp = (mask & 2) != 0 ? ClipOp.a.b(): clipOp;
            canvas.clipPath(path, localClipOp);
        } else {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: clipPath-mtrdD-E");
        }
    }

    void clipPath(Path path, int clipOp);

    void translate(float dx, float dy);

    void concat(float[] matrix);

    void rotate(float degrees, float pivotX, long pivot);

    void clipRect(float left, float top, float right, float bottom);


}
