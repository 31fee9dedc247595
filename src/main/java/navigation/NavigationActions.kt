package navigation

import app.nav.NavDirection
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel
import navigation2.NavigationOptions

/**
 * Navigation asked of the app's NavigationViewModel, which the main activity carries out: to a
 * destination or graph by id, or to a layout page, each with its options (arguments, animations).
 */
object NavigationActions {
    @JvmStatic
    fun navigate(destId: Int, options: NavigationOptions, navigationViewModel: NavigationViewModel) =
        navigationViewModel.navigate(NavDirection.ToDestination(destId, options))

    @JvmStatic
    fun navigateTo(destId: Int, options: NavigationOptions, navigationViewModel: NavigationViewModel) =
        navigate(destId, options, navigationViewModel)

    @JvmStatic
    fun navigateWithArgs(destId: Int, options: NavigationOptions, navigationViewModel: NavigationViewModel) =
        navigate(destId, options, navigationViewModel)

    @JvmStatic
    fun navigateToMenu(destId: Int, options: NavigationOptions, navigationViewModel: NavigationViewModel) =
        navigate(destId, options, navigationViewModel)

    @JvmStatic
    fun navigateToGraph(destId: Int, options: NavigationOptions, navigationViewModel: NavigationViewModel) =
        navigate(destId, options, navigationViewModel)

    /** With the default options. */
    @JvmStatic
    fun navigateToGraph(destId: Int, navigationViewModel: NavigationViewModel) =
        navigationViewModel.navigate(NavDirection.ToDestination(destId))

    @JvmStatic
    fun navigateToPage(pageId: Int, options: NavigationOptions, navigationViewModel: NavigationViewModel) =
        navigationViewModel.navigate(NavDirection.ToPage(pageId, options))

    /** To [destId] with the default options. */
    @JvmStatic
    fun navigate(destId: Int, navigationViewModel: NavigationViewModel) =
        navigationViewModel.navigate(NavDirection.ToDestination(destId))

    /** A navigation action's text: [prefix], its argument, [suffix]. */
    @JvmStatic
    fun concat(prefix: String, value: Int, suffix: String): String = prefix + value + suffix

    @JvmStatic
    fun buildToString(prefix: String, value: Int, suffix: String): String = concat(prefix, value, suffix)
}
