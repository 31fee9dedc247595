/*
 * Sends a push-notification activation request through the repository and passes the repository's
 * result, typed over an OkHttp ResponseBody, to postResource inherited from ResourceViewModel.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.push.di.vm

import app.viewmodel.ResourceViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.push.network.data.remote.model.request.ActivatePushNotificationService
import repository.PushNotificationRepository
import okhttp3.ResponseBody

class ActivatePushNotificationServiceViewModel(
    private val repository: PushNotificationRepository
) : ResourceViewModel<ResponseBody>() {

    suspend fun activatePushNotificationService(
        activatePushNotificationService: ActivatePushNotificationService
    ) {
        val resource = repository.activatePushNotificationService(activatePushNotificationService)
        // Posting happens only after the suspended repository call has returned its resource.
        postResource(resource)
    }
}
