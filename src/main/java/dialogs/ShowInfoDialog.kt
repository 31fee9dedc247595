package dialogs

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

/** Shows a dialog with [title], [message] and one button, [buttonText], that closes it. */
fun Fragment.showInfoDialog(title: String?, message: String?, buttonText: String?) {
    AlertDialog.Builder(requireContext())
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(buttonText) { dialog, _ -> dialog.dismiss() }
        .show()
}

@JvmName("showInfoDialogIn")
fun showInfoDialog(fragment: Fragment, title: String?, message: String?, buttonText: String?) =
    fragment.showInfoDialog(title, message, buttonText)
