package dialogs

import androidx.fragment.app.Fragment

/** Closes the dialogs this fragment shows through DialogHelper once its view is destroyed. */
fun Fragment.setUpDialogs() = DialogHelper.setUp(this)
