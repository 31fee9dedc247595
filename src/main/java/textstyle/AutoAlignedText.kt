package textstyle

import android.view.View
import android.widget.TextView
import androidx.core.view.doOnPreDraw

/** Sets the text; once laid out, a text that wraps onto several lines is aligned to the start. */
fun TextView.setAutoAlignedText(text: CharSequence?) {
    this.text = text
    doOnPreDraw {
        textAlignment = if (lineCount > 1) View.TEXT_ALIGNMENT_VIEW_START else View.TEXT_ALIGNMENT_INHERIT
    }
}
