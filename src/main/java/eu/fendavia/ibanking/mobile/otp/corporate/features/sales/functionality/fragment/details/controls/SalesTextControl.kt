/*
 * Builds one styled text row for the sales details screen. The constructor inflates a fixed
 * layout, checks its required children and binds the line and text views. It then applies a text
 * style and an icon visibility chosen by the text type. Content arrives afterwards through
 * setText, which renders it as HTML.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.sales.functionality.fragment.details.controls

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import app.binding.IconLabelItemBinding
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView

class SalesTextControl @JvmOverloads constructor(context: Context, type: TextType) :
    ConstraintLayout(context, null) {
    /**
     * Each constant maps to one named style; only TEXT leaves the binding's iconView visible.
     */
    enum class TextType {
        TITLE,
        SUBTITLE,
        TEXT
    }

    lateinit var ui: IconLabelItemBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.sales_text_control, this, false)
        addView(view)
        // The guideline lookups keep no result; they only make construction fail with a named
        // error when the layout lacks those ids.
        ViewBindings.findChildViewById(view, R.id.guideline_end) as Guideline?
            ?: throw missingViewError(view, R.id.guideline_end)
        ViewBindings.findChildViewById(view, R.id.guideline_start) as Guideline?
            ?: throw missingViewError(view, R.id.guideline_start)
        val line = ViewBindings.findChildViewById<View>(view, R.id.line)
            ?: throw missingViewError(view, R.id.line)
        val text = ViewBindings.findChildViewById(view, R.id.text) as StyleableTextView?
            ?: throw missingViewError(view, R.id.text)
        // The inflated root has to be a ConstraintLayout
        view as ConstraintLayout
        ui = IconLabelItemBinding(line, text)

        when (type) {
            TextType.TITLE -> {
                ui.labelText.setStyle("StyleableTextView.Sales.TitleControlTextStyle")
                // GONE rather than INVISIBLE, so title and subtitle rows reserve no space for it.
                ui.iconView.visibility = View.GONE
            }
            TextType.SUBTITLE -> {
                ui.labelText.setStyle("StyleableTextView.Sales.SubTitleControlTextStyle")
                ui.iconView.visibility = View.GONE
            }
            TextType.TEXT -> {
                ui.labelText.setStyle("StyleableTextView.Sales.TextControlTextStyle")
                ui.iconView.visibility = View.VISIBLE
            }
        }
    }

    private fun missingViewError(root: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))

    /**
     * Html.fromHtml parses tags and entities, so "<b>A</b> &amp; B" shows a bold A followed by "&
     * B"; plain text without markup shows unchanged.
     */
    fun setText(text: String) {
        ui.labelText.text = Html.fromHtml(text)
    }
}
