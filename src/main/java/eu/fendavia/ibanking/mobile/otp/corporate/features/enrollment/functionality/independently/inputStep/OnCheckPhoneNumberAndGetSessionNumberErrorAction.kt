/*
 * No-argument error callback that, when invoked, passes its enrollment step to
 * DimensionUtils.navigateBack and does nothing else.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.functionality.independently.inputStep

import utils.DimensionUtils

private class OnCheckPhoneNumberAndGetSessionNumberErrorAction(private val step:  EnrollmentIndependentlyInputStep):  () -> Unit {
    override fun invoke() {
        DimensionUtils.navigateBack(step)
    }
}
