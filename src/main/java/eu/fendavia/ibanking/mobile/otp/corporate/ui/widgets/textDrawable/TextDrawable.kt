/*
 * A Drawable that draws one fixed string centred in its bounds with a bold, 40-pixel anti-aliased
 * paint. The text is white in dark mode and keeps the Paint default colour otherwise. Alpha and
 * colour filter changes go to the same paint.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textDrawable

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

class TextDrawable(
    private val text: String,
    isDarkMode: Boolean,
) : Drawable() {
    private val paint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            if (isDarkMode) {
                color = Color.WHITE
            }
            textSize = 40f
            isFakeBoldText = true
            textAlign = Paint.Align.CENTER
        }

    private val textBounds = Rect()

    override fun draw(canvas: Canvas) {
        val bounds = bounds

        // The text is measured again on every draw into a reused Rect, so no new object is
        // allocated per frame.
        paint.getTextBounds(text, 0, text.length, textBounds)

        val x = bounds.centerX().toFloat()
        // drawText takes a baseline, so half the glyph height is added; for example, centerY 50
        // with text 30 high gives a baseline at 65.
        val y = bounds.centerY() + textBounds.height() / 2.0f

        canvas.drawText(text, x, y, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.setColorFilter(colorFilter)
    }

    /**
     * Only the glyphs are painted and the rest of the bounds stays transparent.
     */
    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
