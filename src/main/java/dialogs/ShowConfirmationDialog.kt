package dialogs

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import storage.SecureStorage

/**
 * Asks the user to confirm [message]: OK closes the dialog and runs [onConfirm], Cancel only
 * closes it. The button texts come from [languageApi].
 */
fun Fragment.showConfirmationDialog(languageApi: SecureStorage, title: String?, message: String?, onConfirm: () -> Unit) {
    AlertDialog.Builder(requireContext())
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(languageApi.getText("General", "ok")) { dialog, _ ->
            dialog.dismiss()
            onConfirm()
        }
        .setNegativeButton(languageApi.getText("General", "cancel")) { dialog, _ -> dialog.dismiss() }
        .show()
}
