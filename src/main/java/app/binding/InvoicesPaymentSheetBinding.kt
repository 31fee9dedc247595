package app.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.radioButton.StyleableRadioButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner

/**
 * The views of invoice_payment_bottom_sheet under the names InvoicesPaymentBottomSheet gives them (those of
 * DashboardLayoutBinding's selection layout): primaryButton the cancel button, secondaryGuideline the confirm
 * button, firstCard / secondCard the invoice's account choice and its row, thirdCard / barrier the choice of an
 * account at this bank and its row, headerLayout that account's dropdown.
 */
class InvoicesPaymentSheetBinding(
    val root: ConstraintLayout,
    @JvmField val primaryButton: StyleableMaterialButton,
    @JvmField val secondaryGuideline: StyleableMaterialButton,
    @JvmField val headerLayout: OutlineRoundedDropDownSpinner,
    @JvmField val firstCard: StyleableRadioButton,
    @JvmField val secondCard: ConstraintLayout,
    @JvmField val thirdCard: StyleableRadioButton,
    @JvmField val barrier: ConstraintLayout,
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): InvoicesPaymentSheetBinding {
            val view = inflater.inflate(R.layout.invoice_payment_bottom_sheet, parent, attach) as ConstraintLayout
            return InvoicesPaymentSheetBinding(
                view, view.findViewById(R.id.btnCancel), view.findViewById(R.id.btnConfirm), view.findViewById(R.id.otpAccountsSpinner),
                view.findViewById(R.id.invoiceAccountRadio), view.findViewById(R.id.invoiceAccountRow),
                view.findViewById(R.id.otpAccountRadio), view.findViewById(R.id.otpAccountRow)
            )
        }
    }
}
