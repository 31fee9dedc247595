/*
 * Deactivates a push-notification device token through the repository and hands the result, typed
 * over an OkHttp ResponseBody, to postResource from ResourceViewModel.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.push.di.vm

import app.viewmodel.ResourceViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.push.network.data.remote.model.request.DeactivatePushNotificationDeviceToken
import repository.PushNotificationRepository
import okhttp3.ResponseBody

class DeactivatePushNotificationDeviceTokenViewModel(
    private val repository: PushNotificationRepository
) : ResourceViewModel<ResponseBody>() {

    suspend fun deactivatePushNotificationDeviceToken(
        deactivatePushNotificationDeviceToken: DeactivatePushNotificationDeviceToken
    ) {
        // The caller builds the whole request body, so this method only forwards it and suspends
        // until the repository returns.
        val resource = repository.deactivatePushNotificationDeviceToken(
            deactivatePushNotificationDeviceToken
        )
        postResource(resource)
    }
}
