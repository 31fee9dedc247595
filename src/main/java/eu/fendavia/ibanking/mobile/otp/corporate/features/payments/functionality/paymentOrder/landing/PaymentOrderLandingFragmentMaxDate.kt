/*
 * Sets the fragment's maxDate from the PaymentsMaxDate system parameter, read on the IO
 * dispatcher, or to 60 when the parameter is absent.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PaymentOrderLandingFragment.loadMaxDate() {
    maxDate = withContext(Dispatchers.IO) {
        systemParams.value.getSystemParameter("PaymentsMaxDate")?.toInt()
            ?: 60
    }
}
