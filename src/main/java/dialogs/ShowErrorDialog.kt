package dialogs

import androidx.fragment.app.Fragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.createErrorAlertBottomSheetDialog

/** Shows an error alert with one button; the button runs onButtonClickCallback, then closes the alert. */
fun Fragment.showErrorDialog(
    title: String?,
    message: String?,
    buttonText: String?,
    onButtonClickCallback: (() -> Unit)? = null,
) {
    createErrorAlertBottomSheetDialog(
        title = title.orEmpty(),
        message = message.orEmpty(),
        buttonText = buttonText ?: getString(android.R.string.ok),
    ) { onButtonClickCallback?.invoke() }.show(parentFragmentManager, "showErrorDialog")
}
