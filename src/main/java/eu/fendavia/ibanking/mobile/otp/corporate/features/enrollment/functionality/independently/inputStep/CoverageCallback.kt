/*
 * Reports the outcome of a coverage check back to the enrollment input step. onError builds a
 * trace text from the error's fields and sends it to the step's CoverageTraceSOGViewModel.
 * onSuccess sends a trace only when the response is not a success. Both then switch to the main
 * dispatcher inside the step's lifecycleScope to hide the loading indicator and update the step's
 * state, so that UI work is tied to the step's lifecycle.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.functionality.independently.inputStep

import androidx.lifecycle.lifecycleScope
import callbacks.ResponseListener
import dialogs.showDialog
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.di.vm.CoverageTraceSOGViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.request.CoverageTraceSOG
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import moduleinstall.OrdersFragmentBinding
import navigation.navigateBack
import response.ApiResponse

/**
 * Listener for the coverage check; both outcomes end by setting step.cytetoCovered, and any
 * failure shows an error dialog whose OK button navigates back.
 */
class CoverageCallback(private val step: EnrollmentIndependentlyInputStep) : ResponseListener {
    /**
     * The trace text comes from three tiers: the exception message plus fourth and, if set, root;
     * else the exception message plus root; else fourth, then third, then "unknown_error" with
     * container. For example, with no exception message, fourth and third null and container 3,
     * the text is "unknown_error 3"; with message "timeout", fourth null and root 500, it is
     * "timeout - 500".
     */
    override fun onError(error: OrdersFragmentBinding) {

        // Trace text is built from whichever error details are present
        val errorMessage: String =
            if (error.fifth != null && (error.fifth as Exception).localizedMessage != null && error.fourth as String? != null && (error.fourth as String?) != "") {
                (error.fifth as Exception).localizedMessage + " - " + (error.fourth as String?) + " " + (error.root as Int?)?.let {
                    " - $it"
                }.orEmpty()
            } else if ((error.fifth as Exception?)?.localizedMessage != null) {
                ((error.fifth as Exception?)?.localizedMessage ?: "Unknown error") +
                    (error.root as Int?)?.let { " - $it" }.orEmpty()
            } else {
                (error.fourth as String?)
                    ?: error.third as String? ?: ("unknown_error " + (error.container as Int?))
            }

        (step.coverageTraceSOGViewModel.value as CoverageTraceSOGViewModel).coverageTrace(
            CoverageTraceSOG(errorMessage)
        )

        // The trace call above runs on the calling thread before this launch, and only the UI
        // updates are scheduled in the step's lifecycleScope.
        step.lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                step.hideLoading()
                step.cytetoCovered = false
                step.showDialog(
                    title = step.languageApi.getText("General", "error"),
                    message = step.languageApi.getText(
                        "Enrollment",
                        "cytetoCoverageError"
                    ),
                    positiveButtonText = step.languageApi.getText("General", "ok"),
                    callback = { step.navigateBack() }
                )
            }
        }
    }

    /**
     * Unlike onError, any trace here is sent from inside the main-thread coroutine, and only after
     * the loading indicator is hidden.
     */
    override fun onSuccess(response: ApiResponse) {

        step.lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                step.hideLoading()

                // A failed response sends response.value as the trace and then takes the same
                // flag-and-dialog path as onError.
                if (response.isSuccess()) {
                    step.cytetoCovered = true
                } else {
                    (step.coverageTraceSOGViewModel.value as CoverageTraceSOGViewModel).coverageTrace(
                        CoverageTraceSOG(
                            response.value
                        )
                    )
                    step.cytetoCovered = false
                    step.showDialog(
                        title = step.languageApi.getText("General", "error"),
                        message = step.languageApi.getText(
                            "Enrollment",
                            "cytetoCoverageError"
                        ),
                        positiveButtonText = step.languageApi.getText("General", "ok"),
                        callback = { step.navigateBack() }
                    )
                }
            }
        }
    }
}
