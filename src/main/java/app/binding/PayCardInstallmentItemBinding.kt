/*
 * Inflates one installment row and wraps its root and six child views in final fields that the
 * adapter reads. Each child is looked up by ID under the new root; a missing child is rejected by
 * Kotlin's null check on the non-null constructor parameter.
 */
package app.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView

/** The views of pay_card_installment_item (PayCardInstallmentAdapter): one installment to check and pay. */
class PayCardInstallmentItemBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val checkbox: StyleableImageButton,
    @JvmField val installmentNo: StyleableTextView,
    @JvmField val date: StyleableTextView,
    @JvmField val status: StyleableTextView,
    @JvmField val amount: StyleableTextView,
    @JvmField val currency: StyleableTextView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PayCardInstallmentItemBinding {
            // Inflated unattached, so the result is the row's own ConstraintLayout rather than the
            // parent; with a null parent, the layout params of the row's root are not applied.
            val view = inflater.inflate(R.layout.pay_card_installment_item, parent, false)
            // With a null parent, nothing is attached even when attachToParent is true, because
            // the safe call skips addView.
            if (attachToParent) parent?.addView(view)
            return PayCardInstallmentItemBinding(
                view as ConstraintLayout,
                view.findViewById(R.id.checkbox),
                view.findViewById(R.id.installment_no),
                view.findViewById(R.id.date),
                view.findViewById(R.id.status),
                view.findViewById(R.id.amount),
                view.findViewById(R.id.currency),
            )
        }
    }
}
