/*
 * Collects the OTP view model's app status state through SessionHolder and passes each value to a
 * new state collector, which switches the activity's layout.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui

import eu.fendavia.ibanking.mobile.otp.corporate.di.vm.OTPViewModel
import session.SessionHolder

internal class MainActivityAppStateObserver(
    private val activity: MainActivity,
) {
    suspend fun run() {
        SessionHolder.collect(
            (activity.logoutFeatureViewModel.value as OTPViewModel).appStatusState,
        ) { appState ->
            MainActivityAppStateCollector(activity).onAppState(appState)
        }
    }
}
