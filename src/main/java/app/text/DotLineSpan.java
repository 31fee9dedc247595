/*
 * Line background span that draws one filled circle per line it covers, with a given radius and an
 * optional colour. It borrows the paint passed in for the line and puts its colour back
 * afterwards.
 */
package app.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.LineBackgroundSpan;

public final class DotLineSpan implements LineBackgroundSpan {
    public final int color;
    public final float radius;

    public DotLineSpan(int color, float radius) {
        this.radius = radius;
        this.color = color;
    }

    @Override
    public final void drawBackground(
            Canvas canvas, Paint paint,
            int left, int right, int top, int baseline, int bottom,
            CharSequence charSequence,
            int start, int end, int lineNumber
    ) {
        // Dot centered horizontally, just below the line.
        int oldColor = paint.getColor();
        // Zero means no colour was given, so the paint keeps its current colour.
        if (color != 0) {
            paint.setColor(color);
        }
        // The centre sits one radius below bottom, so the dot's top edge touches the line's
        // bottom; left plus right is halved with integer division.
        canvas.drawCircle((left + right) / 2, bottom+radius, radius, paint);
        // The paint is shared with text drawing, so its earlier colour must be restored.
        paint.setColor(oldColor);
    }
}
