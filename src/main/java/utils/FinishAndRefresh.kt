package utils

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/** Leaves the screen for the one below it, which loads its content again when its view is made. */
fun Fragment.finishAndRefresh() {
    findNavController().popBackStack()
}
