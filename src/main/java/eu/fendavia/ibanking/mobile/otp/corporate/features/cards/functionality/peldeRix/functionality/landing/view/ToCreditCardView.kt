/*
 * Builds a box with three text lines: helper text, hint and main text. The init block inflates
 * to_credit_card_view_layout as this LinearLayout's only child and finds the three
 * StyleableTextViews by id. If any of them is missing it throws, naming the missing resource. The
 * three setters then write through the binding, except in edit mode. Unlike the other landing
 * views here, this one has no checked state.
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

class ToCreditCardView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0), org.koin.core.component.KoinComponent {
    private lateinit var binding: AccountSystemParams

    init {
        // attachToRoot is false, so the root gets layout params from this LinearLayout and is
        // attached only by addView.
        val root = LayoutInflater.from(context).inflate(R.layout.to_credit_card_view_layout, this, false)
        addView(root)

        // Fails with the resource name of the first child view that is missing
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        // Each of the three ids must exist in the layout. The first one missing throws a
        // NullPointerException with its resource name.
        val helperTextView = ViewBindings.findChildViewById<StyleableTextView>(root, R.id.to_credit_card_helper_text)
            ?: missingView(R.id.to_credit_card_helper_text)
        val hintView = ViewBindings.findChildViewById<StyleableTextView>(root, R.id.to_credit_card_hint)
            ?: missingView(R.id.to_credit_card_hint)
        val textView = ViewBindings.findChildViewById<StyleableTextView>(root, R.id.to_credit_card_text)
            ?: missingView(R.id.to_credit_card_text)
        // The helper text view goes into the second slot, which setHelperText reads back as
        // leadingView.
        binding = AccountSystemParams(root as ConstraintLayout, helperTextView, hintView, textView, 9)
    }

    fun setHelperText(helperText: String) {
        // Skipped in the layout editor, so previews keep the text from the layout file.
        if (!isInEditMode) {
            (binding.leadingView as StyleableTextView).text = helperText
        }
    }

    fun setHint(hint: String) {
        if (!isInEditMode) {
            (binding.hint as StyleableTextView).text = hint
        }
    }

    fun setText(text: String) {
        if (!isInEditMode) {
            (binding.text as StyleableTextView).text = text
        }
    }
}
