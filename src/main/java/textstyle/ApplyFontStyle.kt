package textstyle

import android.graphics.Typeface
import android.widget.TextView

/** Sets the text's typeface style from a style name ("bold", "italic", "boldItalic"; else regular). */
fun TextView.applyFontStyle(fontStyle: String?) {
    val style = when (fontStyle?.lowercase()?.replace("_", "")) {
        "bold", "semibold" -> Typeface.BOLD
        "italic" -> Typeface.ITALIC
        "bolditalic" -> Typeface.BOLD_ITALIC
        else -> Typeface.NORMAL
    }
    setTypeface(Typeface.create(typeface, style), style)
}

@JvmName("applyFontStyleTo")
fun applyFontStyle(view: TextView, fontStyle: String?) = view.applyFontStyle(fontStyle)
