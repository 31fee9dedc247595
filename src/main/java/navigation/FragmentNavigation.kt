package navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigation

/**
 * Static access, for Java callers and for callers outside the receiver, to the NavController of a
 * fragment's view, and whether a destination lies under a given one.
 */
class FragmentNavigation {
    companion object {
        /** The NavController found from the fragment's view. */
        @JvmStatic
        fun navigateFromView(fragment: Fragment): NavController = Navigation.findNavController(fragment.requireView())

        /** Whether the destination or one of its parent graphs has the id. */
        @JvmStatic
        fun matchesDestination(destination: NavDestination, destinationId: Int): Boolean {
            var current: NavDestination? = destination
            while (current != null) {
                if (current.id == destinationId) return true
                current = current.parent
            }
            return false
        }
    }
}
