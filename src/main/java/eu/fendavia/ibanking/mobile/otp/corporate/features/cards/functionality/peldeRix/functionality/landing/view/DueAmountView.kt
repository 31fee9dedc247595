/*
 * Builds a selectable box with a hint and a value line for the due amount. The init block inflates
 * the due_amount_view layout as this LinearLayout's only child, finds the hint and text
 * StyleableTextViews, and stores them in a binding that every later call reads. setHint and
 * setText write to those two views. Setting checked swaps the background drawable of the root
 * ConstraintLayout and both text styles between a selected set and an unselected set. Because
 * binding is lateinit, nothing may touch it before init has finished, and init either assigns it
 * or throws.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.peldeRix.functionality.landing.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView
import app.binding.AccountSystemParams

class DueAmountView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0), org.koin.core.component.KoinComponent {
    private lateinit var binding: AccountSystemParams

    init {
        // Passing this as the parent with attachToRoot false lets the inflater build layout params
        // from this LinearLayout; addView on the next line then attaches the root as the single
        // child.
        val root = LayoutInflater.from(context).inflate(R.layout.due_amount_view, this, false)
        addView(root)
        // The layout root must be a ConstraintLayout or this cast throws ClassCastException.
        val layout = root as ConstraintLayout

        // Fails with the resource name of the first child view that is missing
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        // Each lookup searches inside the inflated root. A missing id throws from missingView
        // before binding is assigned, so the view is never built half-wired.
        val hintView = ViewBindings.findChildViewById<StyleableTextView>(root, R.id.hint)
            ?: missingView(R.id.hint)
        val textView = ViewBindings.findChildViewById<StyleableTextView>(root, com.karumi.dexter.R.id.text)
            ?: missingView(com.karumi.dexter.R.id.text)
        // The same ConstraintLayout goes into both of the first two slots, so the checked setter
        // can restyle it through binding.root.
        binding = AccountSystemParams(layout, layout, hintView, textView, 3)
    }

    fun setHint(hint: String) {
        // In the layout editor preview the text from the layout file stays as it is.
        if (!isInEditMode) {
            (binding.hint as StyleableTextView).text = hint
        }
    }

    fun setText(text: String) {
        if (!isInEditMode) {
            (binding.text as StyleableTextView).text = text
        }
    }

    /**
     * The initializer sets the backing field directly and does not run the setter, so the look
     * from the layout file holds until checked is first assigned.
     */
    var checked: Boolean = false
        set(value) {
            field = value

            // For example, checked = true applies the selected drawable and the two styles whose
            // names contain Selected, and checked = false applies the plain ones. Assigning the
            // same value again reapplies the same resources.
            if (value) {
                (binding.root as ConstraintLayout).background = androidx.core.content.ContextCompat.getDrawable(
                    getContext(),
                    R.drawable.early_repayment_on_card_toggle_button_selected
                )
                (binding.hint as StyleableTextView).setStyle("StyleableTextView.PeldeRixOnCreditCardToggleButtonSelectedHintTextStyle")
                (binding.text as StyleableTextView).setStyle("StyleableTextView.PeldeRixOnCreditCardToggleButtonSelectedTextStyle")
            } else {
                (binding.root as ConstraintLayout).background = androidx.core.content.ContextCompat.getDrawable(
                    getContext(),
                    R.drawable.early_repayment_on_card_toggle_button
                )
                (binding.hint as StyleableTextView).setStyle("StyleableTextView.PeldeRixOnCreditCardToggleButtonHintTextStyle")
                (binding.text as StyleableTextView).setStyle("StyleableTextView.PeldeRixOnCreditCardToggleButtonTextStyle")
            }
        }
}
