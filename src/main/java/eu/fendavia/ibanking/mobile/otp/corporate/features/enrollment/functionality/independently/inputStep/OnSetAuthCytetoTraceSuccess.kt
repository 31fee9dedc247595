/*
 * Handles a successful auth trace on the main dispatcher. When a session id is present, it sends
 * the username, session id and token serial number to the CyteTo view model. Otherwise it hides
 * progress and shows an error dialog whose callback navigates back.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.functionality.independently.inputStep

import dialogs.DialogHelper
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.request.SetCytetoUserDataSOG
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import utils.DimensionUtils

private suspend fun EnrollmentIndependentlyInputStep.onSetAuthCytetoTraceSuccess() {
    // The progress and dialog work below runs on Main, whatever dispatcher the caller is on.
    withContext(Dispatchers.Main){
        if (cytetoSessionId != null) {
            cytetoViewModel.value.setCytetoUserDataSOG(
                SetCytetoUserDataSOG(
                    username, cytetoSessionId, tokenSerialNumber
                )
            )
        } else {
            hideProgress()
            DialogHelper.showErrorDialog(
                this@onSetAuthCytetoTraceSuccess,
                this@onSetAuthCytetoTraceSuccess.languageApi.translate(
                    "General",
                    "error"
                ),
                this@onSetAuthCytetoTraceSuccess.languageApi.translate(
                    "Enrollment",
                    "cytetoCoverageError"
                ),
                this@onSetAuthCytetoTraceSuccess.languageApi.translate("General", "ok")
            ) {
                // The trailing lambda given to showErrorDialog passes the step to
                // DimensionUtils.navigateBack.
                DimensionUtils.navigateBack(this@onSetAuthCytetoTraceSuccess)
            }
        }
    }
}
