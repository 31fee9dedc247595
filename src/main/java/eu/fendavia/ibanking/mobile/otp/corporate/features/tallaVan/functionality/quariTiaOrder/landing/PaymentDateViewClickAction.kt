/*
 * Uses the same guard as the no-argument payment date action but takes the form of a View click
 * handler. The clicked view is ignored, and only the payment date field's enabled state decides
 * whether the picker opens.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.landing

import android.view.View
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText

internal class PaymentDateViewClickAction(
    private val paymentDateEditText: OutlineRoundedStyleableEditText,
    private val fragment: QuariTiaOrderLandingFragment,
) : Function1<View, Unit> {

    override fun invoke(clickedView: View) {
        if (paymentDateEditText.isEnabled)
            QuariTiaOrderLandingFragment.showDatePicker(fragment)
    }
}
