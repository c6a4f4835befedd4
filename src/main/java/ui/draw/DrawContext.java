/*
 * Mutable holder of drawing state, with a getter and setter for the canvas, density, layout
 * direction, graphics layer and long-valued size, plus a Canvas2 view of itself.
 */
package ui.draw;

import androidx.compose.ui.graphics.Canvas;
import androidx.compose.ui.graphics.layer.GraphicsLayer;
import androidx.compose.ui.unit.LayoutDirection;

public interface DrawContext {
    Canvas2 getCanvasWrapper();

    o0.d_2 getDensity();

    LayoutDirection getLayoutDirection();

    GraphicsLayer getGraphicsLayer();

    void setCanvas(Canvas canvas);

    void setDensity(o0.d_2 density);

    void setGraphicsLayer(GraphicsLayer graphicsLayer);

    void setLayoutDirection(LayoutDirection layoutDirection);

    void setSize(long size);

    Canvas getCanvas();

    long getSize();

}
