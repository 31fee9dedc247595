package extensions

import android.graphics.Color
import android.util.Log
import androidx.core.graphics.ColorUtils
import kotlin.math.roundToInt

/**
 * Parses "#RRGGBB" or "#AARRGGBB" and scales the colour's own alpha by [alpha] (0.08 keeps 8% of
 * it). An unparsable string throws IllegalArgumentException.
 */
fun String.toColorWithAlpha(alpha: Float): Int =
    Color.parseColor(this).let {
        ColorUtils.setAlphaComponent(it, (Color.alpha(it) * alpha).roundToInt())
    }

/**
 * Logs a failure that the caller has caught and goes on without.
 */
fun Throwable.handleError() {
    Log.e("handleError", message ?: javaClass.name, this)
}
