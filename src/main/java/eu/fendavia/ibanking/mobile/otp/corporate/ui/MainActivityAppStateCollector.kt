/*
 * Switches the main activity's layout for each app status. A navigation event cancels and drops
 * the session timer, clears the shared session and shows the anonymous layout. An authorized
 * status starts a fresh timer and shows the corporate layout with the status message.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui

import appstatus.AppStatus
import com.seldedex.holos.data.common.LayoutType
import timber.log.Timber
import session.SessionHolder

internal class MainActivityAppStateCollector(
    private val activity: MainActivity,
) {
    suspend fun onAppState(appState: AppStatus) {
        if (appState is AppStatus.NavigationEvent) {
            Timber.d("SESSION_TIMER CANCEL")
            activity.sessionTimer?.cancel()
            activity.sessionTimer = null
            SessionHolder.session = null
            activity.showLayout(LayoutType.ANONYMOUS, null)
        } else if (appState is AppStatus.Authorized) {
            Timber.d("SESSION_TIMER START")
            // Cancelling first keeps an earlier timer from running alongside the new one.
            activity.sessionTimer?.cancel()
            activity.sessionTimer =
                SessionTimer(activity, activity.sessionTimeoutMillis).start()
            activity.showLayout(
                LayoutType.CORPORATE_AUTHORIZED,
                appState.message,
            )
        } else {
            TODO("Not implemented!")
        }
    }
}
