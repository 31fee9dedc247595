package extensions

import android.graphics.Color
import android.widget.TextView

/** Sets the text color from a "#RRGGBB" or "#AARRGGBB" string; null leaves it as it is. */
fun TextView.applyTextColor(color: String?) {
    if (color != null) setTextColor(Color.parseColor(color))
}

@JvmName("applyTextColorTo")
fun applyTextColor(view: TextView, color: String?) = view.applyTextColor(color)
