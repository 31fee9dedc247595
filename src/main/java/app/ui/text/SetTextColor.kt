package app.ui.text

import android.graphics.Color
import android.widget.TextView

/** Sets the text color from a "#RRGGBB" or "#AARRGGBB" string. */
fun TextView.setTextColor(color: String) {
    setTextColor(Color.parseColor(color))
}
