/*
 * Shows a confirmation bottom sheet for paying card installments. onCreateView inflates the layout
 * and builds the binding by hand from required child views. onViewCreated fills the installment
 * count, total and fee from the fragment arguments and wires the Yes and No buttons to the onYes
 * and onNo lambdas. The sheet never dismisses itself on either button, so any closing has to
 * happen inside those callbacks, which the caller sets before showing.
 */
package app.cards.installments3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding.PayCardInstallmentConfirmationBottomSheetBinding
import app.core2.format
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView
import eu.fendavia.iBanking.mobile.SOG.Corporate.R

class PayCardInstallmentConfirmationBottomSheet: BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: PayCardInstallmentConfirmationBottomSheetBinding

    /**
     * While these stay null, tapping the matching button does nothing.
     */
    var onYes: (() -> Unit)? = null
    var onNo: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This local is the inflated root View, not a binding object; the binding property is
        // built from it below.
        val binding = inflater.inflate(R.layout.pay_card_installment_confirmation_bottom_sheet, container, false)

        // Fails on the first missing view, naming its resource
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + binding.resources.getResourceName(id))

        // Each required child is found by ID under the root, and the first one missing throws, so
        // the order of these lookups decides which ID gets reported.
        val buttonNo: StyleableMaterialButton = ViewBindings.findChildViewById(binding, R.id.button_no) as StyleableMaterialButton?
            ?: throw missingView(R.id.button_no)
        val buttonYes: StyleableMaterialButton = ViewBindings.findChildViewById(binding, R.id.button_yes) as StyleableMaterialButton?
            ?: throw missingView(R.id.button_yes)
        val message1: StyleableTextView = ViewBindings.findChildViewById(binding, R.id.message1) as StyleableTextView?
            ?: throw missingView(R.id.message1)
        val message2: StyleableTextView = ViewBindings.findChildViewById(binding, R.id.message2) as StyleableTextView?
            ?: throw missingView(R.id.message2)
        val message3: StyleableTextView = ViewBindings.findChildViewById(binding, R.id.message3) as StyleableTextView?
            ?: throw missingView(R.id.message3)
        val question: StyleableTextView = ViewBindings.findChildViewById(binding, R.id.question) as StyleableTextView?
            ?: throw missingView(R.id.question)
        val title: StyleableTextView = ViewBindings.findChildViewById(binding, R.id.title) as StyleableTextView?
            ?: throw missingView(R.id.title)
        val value1: StyleableTextView = ViewBindings.findChildViewById(binding, R.id.value1) as StyleableTextView?
            ?: throw missingView(R.id.value1)
        val value2: StyleableTextView = ViewBindings.findChildViewById(binding, R.id.value2) as StyleableTextView?
            ?: throw missingView(R.id.value2)
        val value3: StyleableTextView = ViewBindings.findChildViewById(binding, R.id.value3) as StyleableTextView?
            ?: throw missingView(R.id.value3)

        // The cast requires the layout's root to be a ConstraintLayout, otherwise view creation
        // throws.
        this.binding =
            PayCardInstallmentConfirmationBottomSheetBinding(
                binding as ConstraintLayout,
                buttonNo,
                buttonYes,
                message1,
                message2,
                message3,
                question,
                title,
                value1,
                value2,
                value3
            )
        return this.binding.root
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without arguments the texts keep their layout values, but the buttons are still wired
        // below.
        val arguments = arguments
        if (arguments != null) {
            // Missing keys fall back to a count of 0, amounts of 0.0 and a null currency.
            val numberOfSelectedInstallments = arguments.getInt("numberOfSelectedInstallments", 0)
            val totalAmount = arguments.getDouble("totalAmount")
            val feeAmount = arguments.getDouble("feeAmount")
            val currencyCode = arguments.getString("currency")

            // Each text ends with a period. For example, 3 installments shows "3.", and a total
            // with currency EUR shows the formatted amount, a space, then "EUR.".
            binding.installmentCountText.text = "${numberOfSelectedInstallments}."
            binding.totalAmountText.text = "${format(totalAmount)} ${currencyCode}."
            binding.feeAmountText.text = "${format(feeAmount)} ${currencyCode}."
        }

        binding.buttonNo.setOnClickListener { onNo?.invoke() }
        binding.buttonYes.setOnClickListener { onYes?.invoke() }
    }

}
