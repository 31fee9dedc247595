package dialogs

import android.widget.Toast
import androidx.fragment.app.Fragment

/** A short notice that goes away by itself. */
fun Fragment.showMessage(message: String?) {
    Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
}

fun Fragment.showMessage(title: String?, message: String?, positiveButtonText: String?) =
    showMessageDialog(title, message, positiveButtonText)
