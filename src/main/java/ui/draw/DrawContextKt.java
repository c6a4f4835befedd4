/*
 * Adapts a DrawContext to Canvas2 through an anonymous class that stores nothing of its own. Each
 * method fetches drawContext.getCanvas() or getSize() at call time, so an existing wrapper sees a
 * canvas or size set on the context later. toCanvas simply delegates to createCanvas, and each
 * call returns a new wrapper.
 */
package ui.draw;

import androidx.compose.ui.graphics.Canvas;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.l2_2;

import w.m_2;
import w.n_2;

public abstract class DrawContextKt {
    public static final Canvas2 toCanvas(DrawContext drawContext) {
        return createCanvas(drawContext);
    }

    public static final Canvas2 createCanvas(final DrawContext drawContext) {
        return new Canvas2(){
            public void clipPath(Path path, int clipOp) {
                drawContext.getCanvas().b(path, clipOp);
            }

            public void clipRect(float left, float top, float right, float bottom) {
                Canvas canvas = drawContext.getCanvas();
                DrawContext context = drawContext;
                // Example: with current size components 100 (m_2.i) and 50 (m_2.g), left = right =
                // 10 and top = bottom = 5 give a new size of 80 and 40. That size is stored before
                // the canvas is shifted by (10, 5) through the same c call that translate uses.
                long size = n_2.a(m_2.i(getSize()) - (right + left), m_2.g(getSize()) - (bottom + top));
                boolean nonNegative = true;
                if (!(m_2.i(size) >= 0.0f && m_2.g(size) >= 0.0f)) {
                    nonNegative = false;
                }
                if (!nonNegative) {
                    l2_2.a("Width and height must be greater than or equal to zero");
                }
                context.setSize(size);
                canvas.c(left, top);
            }

            public void concat(float[] matrix) {
                drawContext.getCanvas().q(matrix);
            }

            public void drawRect(float left, float top, float right, float bottom, int paint) {
                drawContext.getCanvas().a(left, top, right, bottom, paint);
            }

            public long getSize() {
                return drawContext.getSize();
            }

            public void rotate(float degrees, float pivotX, long pivot) {
                // Wrapping d between c with the pivot's components and c with their negations
                // leaves no net shift; for example, pivot components (10, 20) give c(10, 20), then
                // d, then c(-10, -20).
                Canvas canvas = drawContext.getCanvas();
                canvas.c(w.g_2.k(pivot), w.g_2.l(pivot));
                canvas.d(degrees, pivotX);
                canvas.c(-w.g_2.k(pivot), -w.g_2.l(pivot));
            }

            public void translate(float dx, float dy) {
                drawContext.getCanvas().c(dx, dy);
            }
        };
    }
}
