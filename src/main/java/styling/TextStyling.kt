package styling

import android.widget.TextView
import app.ui.text.setFontStyle
import extensions.applyTextColor
import extensions.applyTextSize

/** A style's text colour ("#RRGGBB") on this view. */
infix fun TextView.colored(color: String?) = applyTextColor(color)

/** A style's text size on this view. */
infix fun TextView.sized(size: Int) = applyTextSize(size)

/** A style's font style ("regular", "bold", ...) on this view. */
infix fun TextView.styled(fontStyle: String) = setFontStyle(fontStyle)
