/*
 * Draws four L-shaped corner marks with rounded bends, forming a frame inset from a view's edges.
 * The marks are painted once into an off-screen bitmap sized to the canvas. Each later draw call
 * with the same size just copies that bitmap.
 */
package app.overlay;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.content.res.Resources;

import kotlin.jvm.internal.Intrinsics;

public final class CornerFrameOverlay extends CanvasOverlay {
    public Bitmap cachedBitmap;
    /**
     * Width and height start at zero, so the first draw with a non-zero size builds the bitmap; a
     * 0 by 0 request never builds one and draws nothing.
     */
    public int width;
    public int height;
    public float inset;
    public float cornerLength;
    public float cornerRadius;

    public CornerFrameOverlay() {
        this(22);
    }

    public final void draw(Canvas canvas, int newWidth, int newHeight) {
        // The frame bitmap is only redrawn when the size changes
        if (this.width != newWidth || this.height != newHeight) {
            this.width = newWidth;
            this.height = newHeight;
            Bitmap createBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
            this.cachedBitmap = createBitmap;
            if (createBitmap != null) {
                Intrinsics.checkNotNull(createBitmap);
                Canvas bitmapCanvas = new Canvas(createBitmap);
                // At density 2 with the default 22dp inset (44px), a 1000 by 800 canvas gives
                // right 956 and bottom 756. Each mark starts a further inset in, so start is 88,
                // end 912 and bottomEdge 712, and each arm runs 60px (30dp) along an edge.
                float right = ((float) bitmapCanvas.getWidth()) - this.inset;
                float bottom = ((float) this.height) - this.inset;
                Paint paint = new Paint(4);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(dpToPx(8));
                paint.setColor(Color.parseColor("#52AE30"));
                paint.setPathEffect(new CornerPathEffect(this.cornerRadius));
                float inset = this.inset;
                float length = this.cornerLength;
                Path path = new Path();
                float start = inset + inset;
                path.moveTo(start, length + start);
                path.lineTo(start, start);
                path.lineTo(length + start, start);
                float end = right - inset;
                path.moveTo(end - length, start);
                path.lineTo(end, start);
                path.lineTo(end, length + start);
                float bottomEdge = bottom - inset;
                path.moveTo(start, bottomEdge - length);
                path.lineTo(start, bottomEdge);
                path.lineTo(start + length, bottomEdge);
                path.moveTo(end - length, bottomEdge);
                path.lineTo(end, bottomEdge);
                path.lineTo(end, bottomEdge - length);
                bitmapCanvas.drawPath(path, paint);
            }
        }
        Bitmap bitmap = this.cachedBitmap;
        // A null canvas still lets the bitmap be built for the new size, but nothing is drawn.
        if (!(bitmap == null || canvas == null)) {
            canvas.drawBitmap(bitmap, 0.0f, 0.0f, (Paint) null);
        }
    }

    public CornerFrameOverlay(int insetDp) {
        this.inset = dpToPx(insetDp);
        this.cornerLength = dpToPx(30);
        this.cornerRadius = dpToPx(25);
    }

    public static float dpToPx(int dp) {
        // Uses the system display density, not a context's, so a density of 2 turns 30dp into
        // 60px.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
