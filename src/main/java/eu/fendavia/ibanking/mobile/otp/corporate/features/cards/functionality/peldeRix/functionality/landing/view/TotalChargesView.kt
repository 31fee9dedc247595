/*
 * Builds a selectable total-charges box that works like the due-amount view but with its own
 * layout. The init block inflates total_charges_view as the only child, requires the hint and text
 * views, and builds a binding with the root ConstraintLayout in its first two slots. setHint and
 * setText update the two labels except in edit mode. The checked setter switches the background
 * drawable and both text styles between selected and unselected variants. It reaches the
 * background through leadingView, which holds that same ConstraintLayout.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.peldeRix.functionality.landing.view

import androidx.viewbinding.ViewBindings
import app.binding.AccountSystemParams
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView

class TotalChargesView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0), org.koin.core.component.KoinComponent {
    private lateinit var binding: AccountSystemParams

    init {
        // Inflated without attaching, then added once, so the root ends up as the single child
        // with params from this LinearLayout.
        val root = LayoutInflater.from(context).inflate(R.layout.total_charges_view, this, false)
        addView(root)
        // Throws ClassCastException if the root of total_charges_view is not a ConstraintLayout.
        val layout = root as ConstraintLayout

        // Fails with the resource name of the first child view that is missing
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        // A missing hint or text id throws before binding is assigned, so the setters never run
        // against a partial binding.
        val hintView = ViewBindings.findChildViewById<StyleableTextView>(root, R.id.hint)
            ?: missingView(R.id.hint)
        val textView = ViewBindings.findChildViewById<StyleableTextView>(root, com.karumi.dexter.R.id.text)
            ?: missingView(com.karumi.dexter.R.id.text)
        // layout fills both the root slot and the leadingView slot, which is why the checked
        // setter can cast leadingView to ConstraintLayout.
        binding = AccountSystemParams(layout, layout, hintView, textView, 10)
    }

    fun setHint(hint: String) {
        // Edit mode leaves the preview text unchanged.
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
     * The initializer does not run the setter, so the unselected drawable and styles are not
     * applied until checked is first set.
     */
    var checked: Boolean = false
        set(value) {
            field = value

            // With true, the background and styles come from the Selected variants. With false,
            // they come from the plain ones. Reassigning the current value applies the same
            // resources again.
            if (value) {
                (binding.leadingView as ConstraintLayout).background = androidx.core.content.ContextCompat.getDrawable(
                    getContext(),
                    R.drawable.early_repayment_on_card_toggle_button_selected
                )
                (binding.hint as StyleableTextView).setStyle("StyleableTextView.PeldeRixOnCreditCardToggleButtonSelectedHintTextStyle")
                (binding.text as StyleableTextView).setStyle("StyleableTextView.PeldeRixOnCreditCardToggleButtonSelectedTextStyle")
            } else {
                (binding.leadingView as ConstraintLayout).background = androidx.core.content.ContextCompat.getDrawable(
                    getContext(),
                    R.drawable.early_repayment_on_card_toggle_button
                )
                (binding.hint as StyleableTextView).setStyle("StyleableTextView.PeldeRixOnCreditCardToggleButtonHintTextStyle")
                (binding.text as StyleableTextView).setStyle("StyleableTextView.PeldeRixOnCreditCardToggleButtonTextStyle")
            }
        }
}
