/*
 * No-argument callback that shows an info dialog on the step explaining the token serial number,
 * using localized title and description and a translated OK label.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.functionality.independently.inputStep

import dialogs.DialogHelper

internal class InitTokenSerialNumberDescAction(private val step: EnrollmentIndependentlyInputStep) : () -> Unit {

    override fun invoke() {
        DialogHelper.showInfoDialog(
            step,
            step.localize("tokenSerialNumber"),
            step.localize("tokenDesc"),
            step.languageApi.translate("General", "ok")
        )
    }
}
