/*
 * Handles a pick in the payment code drop-down: it clears the spinner's error, stores the chosen
 * code on the landing fragment, shows the code in the spinner and displays its description.
 */
package app.payments

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing.PaymentOrderLandingFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.dialog.OutlineDropDownSpinnerSelectedListener
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.model.OutlineDropDownSpinnerItem

class PaymentOrderSpinnerListener(private val fragment: PaymentOrderLandingFragment, private val spinner: OutlineRoundedDropDownSpinner) : OutlineDropDownSpinnerSelectedListener {
    override fun onSelected(item: OutlineDropDownSpinnerItem) {
        spinner.clearError()
        // The landing observer later copies this value into the order's paymentCode when it
        // submits.
        fragment.internalOrderNumber = item.code
        spinner.setText(item.code)
        fragment.showDescription(item.description)
    }
}
