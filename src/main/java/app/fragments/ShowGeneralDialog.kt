package app.fragments

import androidx.fragment.app.Fragment
import dialogs.showMessageDialog

fun Fragment.showGeneralDialog(title: String?, message: String?, positiveText: String?, onPositive: () -> Unit = {}) =
    showMessageDialog(title, message, positiveText, onPositive)

@JvmName("showGeneralDialogIn")
fun showGeneralDialog(fragment: Fragment, title: String?, message: String?, positiveText: String?, onPositive: () -> Unit = {}) =
    fragment.showGeneralDialog(title, message, positiveText, onPositive)
