package dialogs

import androidx.fragment.app.Fragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.createSuccessAlertBottomSheetDialog

/** Shows a success alert with one button that closes it. */
fun Fragment.showSuccessDialog(title: String?, message: String?, buttonText: String?) {
    createSuccessAlertBottomSheetDialog(
        title = title.orEmpty(),
        message = message.orEmpty(),
        buttonLabel = buttonText ?: getString(android.R.string.ok),
    ).show(parentFragmentManager, "showSuccessDialog")
}
