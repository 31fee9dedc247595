/*
 * Callback that opens an info dialog on the step with the localized username title and
 * description, closed by the OK label from the General translations.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.functionality.independently.inputStep

import dialogs.DialogHelper

internal class InitUsernameDescAction(private val step: EnrollmentIndependentlyInputStep) : () -> Unit {

    override fun invoke() {
        DialogHelper.showInfoDialog(
            step,
            step.localize("username"),
            step.localize("usernameDesc"),
            step.languageApi.translate("General", "ok")
        )
    }
}
