/*
 * Extends DrawScope with one extra operation, drawFrame, which takes no arguments.
 */
package ui.draw;

public interface ExtendedDrawScope extends DrawScope {
    void drawFrame();
}
