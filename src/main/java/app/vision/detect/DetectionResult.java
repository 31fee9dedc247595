/*
 * Accessors for a detection's bounds, corner points, text, format code and rotation.
 */
package app.vision.detect;

import android.graphics.Point;
import android.graphics.Rect;

public interface DetectionResult {
    Rect getBounds();
    Point[] getCorners();

    String getText();
    int getFormat();
    int getRotation();
}
