package app.binding

import androidx.constraintlayout.widget.ConstraintLayout
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView

/**
 * The views of pay_card_installment_confirmation_bottom_sheet (PayCardInstallmentConfirmationBottomSheet):
 * the count, total and fee of the installments to pay (value1..3, under the names the sheet reads), no and yes.
 */
class PayCardInstallmentConfirmationBottomSheetBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val buttonNo: StyleableMaterialButton,
    @JvmField val buttonYes: StyleableMaterialButton,
    @JvmField val message1: StyleableTextView,
    @JvmField val message2: StyleableTextView,
    @JvmField val message3: StyleableTextView,
    @JvmField val question: StyleableTextView,
    @JvmField val title: StyleableTextView,
    @JvmField val installmentCountText: StyleableTextView,
    @JvmField val totalAmountText: StyleableTextView,
    @JvmField val feeAmountText: StyleableTextView,
)
