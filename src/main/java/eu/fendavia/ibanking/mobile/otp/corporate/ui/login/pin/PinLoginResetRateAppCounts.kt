/*
 * Resets the rate-app counts, passing the fragment's nullable context.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin

import rateapp.RateAppHelper

fun PinLoginFragment.resetRateAppCounts() {
    val context = context
    RateAppHelper.resetCounts(context)
}
