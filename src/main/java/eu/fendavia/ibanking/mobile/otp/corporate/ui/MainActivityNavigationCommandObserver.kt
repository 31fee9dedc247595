/*
 * Collects the navigation view model's events and hands each one to a NavigationCommandCollector,
 * which drives the activity's navigation.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui

internal class MainActivityNavigationCommandObserver(
    private val activity: MainActivity,
) {
    suspend fun run() {
        activity.navigationViewModel.navigationEvents.collect(
            NavigationCommandCollector(activity),
        )
    }
}
