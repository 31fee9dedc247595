package navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel
import navigation2.NavigationOptions

/**
 * Navigates this fragment's NavController to [destination] with [args]; with [popUpTo] the back
 * stack is first popped up to that destination ([inclusive]: that one too).
 */
fun Fragment.navigateTo(destination: Int, args: Bundle? = null, popUpTo: Int? = null, inclusive: Boolean = false) {
    val options = popUpTo?.let { NavOptions.Builder().setPopUpTo(it, inclusive).build() }
    findNavController().navigate(destination, args, options)
}

@JvmName("navigateFrom")
fun navigateTo(fragment: Fragment, destination: Int, args: Bundle? = null) = fragment.navigateTo(destination, args)

/** Asks the app's navigation (NavigationViewModel) to open [destId], with default options. */
fun navigateTo(destId: Int, navigationViewModel: NavigationViewModel) =
    NavigationActions.navigateToGraph(destId, navigationViewModel)

fun navigateTo(destId: Int, options: NavigationOptions, navigationViewModel: NavigationViewModel) =
    NavigationActions.navigate(destId, options, navigationViewModel)
