/*
 * Base for overlays that paint onto a canvas of a given pixel size.
 */
package app.overlay;

import android.graphics.Canvas;

public abstract class CanvasOverlay {
    public abstract void draw(Canvas canvas, int width, int height);
}
