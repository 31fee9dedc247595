/*
 * Checks a device token through the repository, wrapping the raw token string in a
 * CheckDeviceSyroNia request body and handing the Boolean-typed result to postResource from
 * ResourceViewModel.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.push.di.vm

import app.viewmodel.ResourceViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.push.network.data.remote.model.request.CheckDeviceSyroNia
import repository.PushNotificationRepository

class CheckDeviceSyroNiaViewModel(
    private val repository: PushNotificationRepository
) : ResourceViewModel<Boolean>() {

    suspend fun checkDeviceSyroNia(
        deviceTokenID: String
    ) {
        val checkDeviceSyroNia = CheckDeviceSyroNia(deviceTokenID)
        val resource = repository.checkDeviceSyroNia(checkDeviceSyroNia)
        postResource(resource)
    }
}
