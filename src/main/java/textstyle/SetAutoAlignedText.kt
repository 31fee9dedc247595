package textstyle

import android.view.View
import android.widget.TextView

/** Sets the text; once laid out, text that wraps over several lines is aligned to the start, a single line stays as styled. */
fun TextView.setAutoAlignedText(text: String) {
    this.text = text
    post { if (lineCount > 1) textAlignment = View.TEXT_ALIGNMENT_VIEW_START }
}
