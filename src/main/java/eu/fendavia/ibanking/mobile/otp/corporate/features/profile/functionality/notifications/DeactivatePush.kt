/*
 * Unregisters the stored push token with the server and then deletes it, so a second call does
 * nothing until activatePush stores a new token.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications

import eu.fendavia.ibanking.mobile.otp.corporate.push.network.data.remote.model.request.DeactivatePushNotificationDeviceToken

// Helper for ProfileNotificationsFragment
suspend fun deactivatePush(fragment: ProfileNotificationsFragment) {
    // Returns without a server call when no token is stored or sharedPreferences is null.
    val token = fragment.preferencesHolder.sharedPreferences?.getString("token", null) ?: return
    fragment.deactivatePushViewModel.deactivatePushNotificationDeviceToken(
        DeactivatePushNotificationDeviceToken(token)
    )
    fragment.preferencesHolder.sharedPreferences?.edit()?.remove("token")?.apply()
}
