/*
 * Builds a callback that navigates back from this fragment each time it is invoked.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.show

import utils.DimensionUtils

internal fun IpsShowFragment.onUnauthorizedSuccessAction(): () -> Unit {
    return { DimensionUtils.navigateBack(this@onUnauthorizedSuccessAction) }
}
