package app.ui.text

import android.util.TypedValue
import android.widget.TextView

/** Sets the text size in sp. */
fun TextView.setTextSize(size: Int) {
    setTextSize(TypedValue.COMPLEX_UNIT_SP, size.toFloat())
}
