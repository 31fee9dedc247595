package app.barcode

import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

object ControlsUtils {

    /** Gives a step's layout the circle drawable, taken from the context of the tracker it sits in. */
    @JvmStatic
    fun setStepBackground(tracker: View, @DrawableRes background: Int, layout: View) {
        layout.background = ContextCompat.getDrawable(tracker.context, background)
    }
}
