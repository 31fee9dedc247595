package alert

import androidx.fragment.app.Fragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.createErrorAlertBottomSheetDialog

/** Shows the message in an error alert whose one button closes it. */
fun Fragment.showErrorMessage(
    message: String?,
    title: String? = null,
    buttonText: String? = null,
) {
    createErrorAlertBottomSheetDialog(
        title.orEmpty(),
        message.orEmpty(),
        buttonText ?: getString(android.R.string.ok),
    ).show(parentFragmentManager, "showErrorMessage")
}
