/*
 * Calls RateAppHelper.incrementCount with the LOGIN_COUNT key.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin

import eu.fendavia.ibanking.mobile.otp.corporate.setup.utils.SharedPrefsEnums
import rateapp.RateAppHelper

fun PinLoginFragment.incrementLoginCount() {
    // This is Fragment.context, so it is null when the fragment is detached.
    val context = context
    RateAppHelper.incrementCount(context, SharedPrefsEnums.LOGIN_COUNT.value)
}
