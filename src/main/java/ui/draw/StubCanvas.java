/*
 * Canvas implementation in which every method throws UnsupportedOperationException. A DrawContext
 * that returns it makes each Canvas2 operation from createCanvas fail at its first canvas call
 * instead of drawing.
 */
package ui.draw;

import androidx.compose.ui.graphics.Canvas;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.graphics.Paint;
import androidx.compose.ui.graphics.Path;

public  final class StubCanvas implements Canvas {
    /**
     * Reached by Canvas2.drawRect from createCanvas, so that wrapper operation throws when this
     * canvas is installed.
     */
    @Override
    public void a(float left, float top, float right, float bottom, int clipOp) {
        throw new UnsupportedOperationException();

    }

    /**
     * Reached by the clipPath wrapper in createCanvas.
     */
    @Override
    public void b(Path path, int clipOp) {
        throw new UnsupportedOperationException();

    }

    /**
     * Reached by translate and rotate, and by clipRect only after clipRect has already stored the
     * new size on the context, so that size change remains when this throws.
     */
    @Override
    public void c(float x, float y) {
        throw new UnsupportedOperationException();

    }

    @Override
    public void d(float x, float y) {
        throw new UnsupportedOperationException();

    }

    @Override
    public void e(float left, float top, float right, float bottom, Paint paint) {
        throw new UnsupportedOperationException();

    }

    @Override
    public void f(ImageBitmap image, long srcOffset, long srcSize, long dstOffset, long dstSize, Paint paint) {
        throw new UnsupportedOperationException();

    }

    @Override
    public void g(w.i_2 rect, Paint paint) {
        throw new UnsupportedOperationException();

    }

    @Override
    public void h() {
        throw new UnsupportedOperationException();

    }

    @Override
    public void l() {
        throw new UnsupportedOperationException();

    }

    @Override
    public void o() {
        throw new UnsupportedOperationException();

    }

    @Override
    public void p() {
        throw new UnsupportedOperationException();

    }

    /**
     * Reached by Canvas2.concat from createCanvas.
     */
    @Override
    public void q(float[] matrix) {
        throw new UnsupportedOperationException();

    }

    @Override
    public void drawPath(Path path, Paint paint) {
        throw new UnsupportedOperationException();

    }

    @Override
    public void drawRoundRect(float left, float top, float right, float bottom, float radiusX, float radiusY, Paint paint) {
        throw new UnsupportedOperationException();

    }
}
