/*
 * Shows a one-button AppCompat message dialog, either as a Fragment extension or through a
 * function that takes the fragment.
 */
package dialogs

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

/** Shows [message] under [title] with one button, which closes it and runs [onPositive]. */
fun Fragment.showMessageDialog(
    title: String?,
    message: String?,
    positiveButtonText: String?,
    onPositive: () -> Unit = {}
) {
    // The dialog is not recorded by DialogHelper, so DialogHelper.dismissAll does not close it.
    // onPositive defaults to doing nothing.
    AlertDialog.Builder(requireContext())
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(positiveButtonText) { _, _ -> onPositive() }
        .show()
}

/**
 * Given another JVM name because the extension above compiles to the same static signature.
 */
@JvmName("showMessageDialogIn")
fun showMessageDialog(
    fragment: Fragment,
    title: String?,
    message: String?,
    positiveButtonText: String?,
    onPositive: () -> Unit = {}
) = fragment.showMessageDialog(title, message, positiveButtonText, onPositive)
