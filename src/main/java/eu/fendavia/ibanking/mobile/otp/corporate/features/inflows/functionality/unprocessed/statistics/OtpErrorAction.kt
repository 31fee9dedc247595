/*
 * Follow-up for an OTP error: return code -4030 logs out through the fragment's lazy logout view
 * model, and every other code does nothing.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.unprocessed.statistics

import data.result.ApiResult

class OtpErrorAction(
    private val result: ApiResult.Error,
    private val fragment: UnprocessedInflowsStatisticsFragment,
) : () -> Unit {
    override fun invoke() {
        if (result.returnCode == -4030) {
            fragment.logoutViewModelLazy.value.logout()
        }
    }
}
