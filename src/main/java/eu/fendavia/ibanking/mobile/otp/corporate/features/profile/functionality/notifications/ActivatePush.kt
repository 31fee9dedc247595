/*
 * Registers the given push token with the server through the fragment's view model, then keeps a
 * local copy for deactivatePush.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications

import eu.fendavia.ibanking.mobile.otp.corporate.push.network.data.remote.model.request.ActivatePushNotificationService

// Helper for ProfileNotificationsFragment
suspend fun activatePush(
    fragment: ProfileNotificationsFragment,
    token: String
) {
    fragment.activatePushViewModel.activatePushNotificationService(
        ActivatePushNotificationService(
            token
        )
    )
    // Stored under the same "token" key that deactivatePush reads. If sharedPreferences is null,
    // the request is still sent but nothing is stored.
    fragment.preferencesHolder.sharedPreferences?.edit()?.putString("token", token)?.apply()
}
