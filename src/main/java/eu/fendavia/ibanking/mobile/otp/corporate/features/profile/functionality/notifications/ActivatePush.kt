package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications

import eu.fendavia.ibanking.mobile.otp.corporate.push.network.data.remote.model.request.ActivatePushNotificationService

// Helper for ProfileNotificationsFragment
suspend fun activatePush(
    fragment: ProfileNotificationsFragment,
    token: String
) {
    fragment.activatePushViewModel.value.activatePushNotificationService(
        ActivatePushNotificationService(
            token
        )
    )
    // Stored after the activation call so that deactivatePush can find it later; nothing is stored
    // if preferences is null.
    fragment.preferencesHolder.value.preferences?.edit()?.putString("token", token)?.apply()
}
