/*
 * Opens the fragment's date picker through the companion showDatePicker, but only while the
 * payment date field is enabled; a disabled field ignores the call.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.landing

import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText

internal class PaymentDateClickAction(
    private val paymentDateEditText: OutlineRoundedStyleableEditText,
    private val fragment: QuariTiaOrderLandingFragment,
) : Function0<Unit> {

    override fun invoke() {
        if (paymentDateEditText.isEnabled)
            QuariTiaOrderLandingFragment.showDatePicker(fragment)
    }
}
