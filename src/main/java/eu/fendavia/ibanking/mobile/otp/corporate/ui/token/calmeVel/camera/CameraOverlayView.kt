/*
 * A view that passes its canvas and current size to a replaceable CanvasOverlay on every draw, and
 * draws nothing of its own.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.token.calmeVel.camera

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import app.overlay.CanvasOverlay

class CameraOverlayView(context: Context?, attrs: AttributeSet?) : View(context, attrs) {
    init {
        setWillNotDraw(false)
    }

    var drawer: CanvasOverlay? = null
        set(value) {
            field = value
            // Replacing or clearing the drawer schedules a redraw, so the previous overlay does
            // not stay on screen.
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawer?.draw(canvas, width, height)
    }
}
