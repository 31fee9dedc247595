/*
 * No-argument callback that opens an info dialog on the step, with the localized phone number hint
 * as title, the phone description as body and a translated OK button.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.functionality.independently.inputStep

import dialogs.DialogHelper

internal class InitMobileNoPhoneHintAction(private val step: EnrollmentIndependentlyInputStep) : () -> Unit {

    override fun invoke() {
        DialogHelper.showInfoDialog(
            step,
            step.localize("phoneNumberHint"),
            step.localize("phoneDesc"),
            step.languageApi.translate("General", "ok")
        )
    }
}
