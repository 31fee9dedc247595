package app.ui.text

import android.widget.TextView
import app.barcode.ViewFinder

/** Sets the typeface named by [fontStyle] ("regular", "bold", "semiBoldItalic", ...). */
fun TextView.setFontStyle(fontStyle: String) = ViewFinder.applyFontStyle(this, fontStyle)
