/*
 * Carries out navigation commands on the main activity's navigation controller. A destination
 * command navigates straight to its id. A page command first maps the page to a destination id
 * through the navigation menu for the current layout type, and is dropped when no destination
 * exists. Both paths pass on the optional arguments, options and navigator extras, then highlight
 * the matching menu item.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui

import android.os.Bundle
import androidx.navigation.NavOptions
import kotlinx.coroutines.flow.FlowCollector
import app.nav.NavDirection

internal class NavigationCommandCollector<T>(
    private val activity: MainActivity,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Every emitted value is cast to NavDirection, so any other type fails here with a
        // ClassCastException.
        val direction = value as NavDirection
        when (direction) {
            is NavDirection.ToDestination -> {
                val navController = activity.navController
                val bundle: Bundle? = direction.navigationOptions?.args
                // The options builder is built anew on each emission; when the options or the
                // builder are null, navigation uses the default NavOptions.
                val destinationOptions: NavOptions? =
                    direction.navigationOptions?.navOptionsBuilder?.build()
                navController.navigate(
                    direction.destId,
                    bundle,
                    destinationOptions,
                    direction.navigationOptions?.navigatorExtras,
                )
                // The menu item is selected only after the navigate call, so the highlight matches
                // the destination that was just opened.
                MainActivity.selectMenuItem(activity, direction.destId)
            }

            is NavDirection.ToPage -> {
                // The current layout type goes into the lookup alongside the page id, for example
                // CORPORATE_AUTHORIZED after login.
                val resolvedId = activity
                    .navigationMenu
                    .resolveDestination(
                        direction.pageId,
                        activity.navigationViewModel.layoutType,
                    )
                // -1 means the page has no destination
                if (resolvedId != -1) {
                    val navController = activity.navController
                    val bundle: Bundle? = direction.navigationOptions?.args
                    val destinationOptions: NavOptions? =
                        direction.navigationOptions?.navOptionsBuilder?.build()
                    navController.navigate(
                        resolvedId,
                        bundle,
                        destinationOptions,
                        direction.navigationOptions?.navigatorExtras,
                    )
                    // When the page has no destination, neither navigation nor menu selection
                    // happens.
                    MainActivity.selectMenuItem(activity, resolvedId)
                }
            }
        }
    }
}
