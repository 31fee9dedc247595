// Stand-in for html-textview's HtmlHttpImageGetter (no registry serves org.sufficientlysecure:html-textview):
// the library loads img sources over HTTP; the stand-in fetches nothing and gives each image an empty
// drawable, so the text shows without inline images.
package org.sufficientlysecure.htmltextview

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import android.widget.TextView

class HtmlHttpImageGetter(private val textView: TextView) : Html.ImageGetter {
    override fun getDrawable(source: String?): Drawable = ColorDrawable(0)
}
