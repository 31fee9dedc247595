package extensions

import android.util.TypedValue
import android.widget.TextView

/** Sets the text size in sp. */
fun TextView.applyTextSize(size: Number) {
    setTextSize(TypedValue.COMPLEX_UNIT_SP, size.toFloat())
}

@JvmName("applyTextSizeTo")
fun applyTextSize(textView: TextView, size: Number) = textView.applyTextSize(size)
