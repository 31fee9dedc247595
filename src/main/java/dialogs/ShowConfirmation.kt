package dialogs

import androidx.fragment.app.Fragment

/** Asks a yes/no question with the labels [confirm] and [reject]; [onConfirm] runs on [confirm]. */
fun Fragment.showConfirmation(
    languageApi: Any?,
    title: String?,
    message: String?,
    confirm: String?,
    reject: String?,
    onConfirm: () -> Unit
) = DialogHelper.showConfirmation(this, languageApi, title, message, confirm, reject, null, onConfirm, 0)

/** A success notice with one button; [onDismiss] runs when it is closed with the button. */
fun Fragment.showSuccess(title: String?, message: String?, buttonText: String?, onDismiss: () -> Unit) =
    DialogHelper.showSuccess(this, title, message, buttonText, onDismiss)
