package app.navigation

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/** Leaves the fragment's screen, back to the one that opened it. */
fun dismissScreen(fragment: Fragment) {
    fragment.findNavController().popBackStack()
}
