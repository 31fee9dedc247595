/*
 * Shows a one-button info alert as a bottom-sheet dialog through the fragment's parent fragment
 * manager. A top-level form that takes the fragment as an argument calls the extension.
 */
package dialogs

import androidx.fragment.app.Fragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.createInfoAlertBottomSheetDialog

/** Shows an info alert with one button; the button runs callback, then closes the alert. */
fun Fragment.showDialog(
    title: String? = null,
    message: String? = null,
    positiveButtonText: String? = null,
    callback: (() -> Unit)? = null,
) {
    // A null title or message becomes an empty string, and a null button text becomes the platform
    // OK label. The sheet is added under the tag "showDialog".
    createInfoAlertBottomSheetDialog(
        title.orEmpty(),
        message.orEmpty(),
        positiveButtonText ?: getString(android.R.string.ok),
    ) { callback?.invoke() }.show(parentFragmentManager, "showDialog")
}

/**
 * The JVM name keeps this function from clashing with the extension above, which compiles to the
 * same static signature.
 */
@JvmName("showDialogFrom")
fun showDialog(
    fragment: Fragment,
    title: String?,
    message: String?,
    positiveButtonText: String?,
    callback: (() -> Unit)?,
) = fragment.showDialog(title, message, positiveButtonText, callback)
