package navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions

/** Opens [resId] with [bundle] as its arguments. */
fun Fragment.navigate(resId: Int, bundle: Bundle? = null) {
    findNavController().navigate(resId, bundle)
}

/**
 * Opens the graph [graphId] with [args]; with [popUpToId] the back stack is first popped to that
 * destination, [inclusive] popping it too.
 */
fun Fragment.navigate(graphId: Int, popUpToId: Int? = null, inclusive: Boolean = false, args: Bundle? = null) {
    val options = popUpToId?.let { id -> navOptions { popUpTo(id) { this.inclusive = inclusive } } }
    findNavController().navigate(graphId, args, options)
}

/** Hands [result] back to the screen that listens under [requestKey]. */
fun navigate(result: Bundle, fragment: Fragment, requestKey: String) {
    fragment.parentFragmentManager.setFragmentResult(requestKey, result)
}

/**
 * Goes back one screen, or with [navigateBackTo] back to that destination. With
 * [findFragmentById] the back stack is that of the navigation host whose view id is
 * [navigateBackTo], which goes back one screen.
 */
fun Fragment.navigateBack(navigateBackTo: Int = -1, findFragmentById: Boolean = false) {
    when {
        findFragmentById -> (requireActivity().supportFragmentManager.findFragmentById(navigateBackTo) as NavHostFragment)
            .navController.popBackStack()
        navigateBackTo == -1 -> findNavController().popBackStack()
        else -> findNavController().popBackStack(navigateBackTo, false)
    }
}

fun navigateBack(navigateBackTo: Int, fragment: Fragment, findFragmentById: Boolean) =
    fragment.navigateBack(navigateBackTo, findFragmentById)
