package textstyle

import android.view.View
import android.widget.TextView

/** Shows [text], fading it in over the old one. */
fun TextView.animateText(text: CharSequence) {
    this.text = text
    alpha = 0f
    animate().setDuration(300).alpha(1f)
}

/** Shows [text] aligned to the start of its own writing direction. */
fun TextView.setAutoAlignedText(text: CharSequence) {
    textDirection = View.TEXT_DIRECTION_FIRST_STRONG
    textAlignment = View.TEXT_ALIGNMENT_TEXT_START
    this.text = text
}
