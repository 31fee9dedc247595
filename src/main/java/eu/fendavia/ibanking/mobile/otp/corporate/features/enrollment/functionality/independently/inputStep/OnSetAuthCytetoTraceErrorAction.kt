/*
 * Error callback for the auth trace that hands its step to DimensionUtils.navigateBack when
 * invoked.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.functionality.independently.inputStep

import utils.DimensionUtils

private class OnSetAuthCytetoTraceErrorAction(private val step: EnrollmentIndependentlyInputStep) : () -> Unit {
    override fun invoke() {
        DimensionUtils.navigateBack(step)
    }
}
