package app.binding

import androidx.constraintlayout.widget.ConstraintLayout
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView

/**
 * The views of pay_card_installment_success_item (InstallmentsAdapter, the success sheet of paying
 * a card's installments): a paid installment's number, amount, fee, due date and status, each with
 * its label.
 */
class InstallmentItemBinding(
    @JvmField val rootView: ConstraintLayout,
    @JvmField val root: ConstraintLayout,
    @JvmField val payCardInstallmentSuccessInstallmentAmountCurrency: StyleableTextView,
    @JvmField val payCardInstallmentSuccessInstallmentAmountText: StyleableTextView,
    @JvmField val payCardInstallmentSuccessInstallmentAmountValue: StyleableTextView,
    @JvmField val payCardInstallmentSuccessInstallmentDateText: StyleableTextView,
    @JvmField val payCardInstallmentSuccessInstallmentDateValue: StyleableTextView,
    @JvmField val payCardInstallmentSuccessInstallmentFeeCurrency: StyleableTextView,
    @JvmField val payCardInstallmentSuccessInstallmentFeeText: StyleableTextView,
    @JvmField val payCardInstallmentSuccessInstallmentFeeValue: StyleableTextView,
    @JvmField val payCardInstallmentSuccessInstallmentNumberText: StyleableTextView,
    @JvmField val payCardInstallmentSuccessInstallmentNumberValue: StyleableTextView,
    @JvmField val payCardInstallmentSuccessInstallmentStatusText: StyleableTextView,
    @JvmField val payCardInstallmentSuccessInstallmentStatusValue: StyleableTextView,
)
