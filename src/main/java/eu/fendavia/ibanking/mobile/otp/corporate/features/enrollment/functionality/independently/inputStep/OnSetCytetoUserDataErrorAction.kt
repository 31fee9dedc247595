/*
 * Error callback for setting CyteTo user data that hands its step to DimensionUtils.navigateBack
 * when invoked.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.functionality.independently.inputStep

import utils.DimensionUtils

internal class OnSetCytetoUserDataErrorAction(private val step: EnrollmentIndependentlyInputStep) : () -> Unit {
    override fun invoke() {
        DimensionUtils.navigateBack(step)
    }
}
