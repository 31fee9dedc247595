/*
 * Sends a LoginTicketOnline request through EnrollmentApi.loginTicketOnline and exposes the
 * LoginTicketOnlineResponse as a resource. It follows the same sequence as the other enrollment
 * view models here: post loading, launch in viewModelScope, then post the repository result.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.di.vm

import enrollment4.EnrollmentApi
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.request.LoginTicketOnline
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.response.LoginTicketOnlineResponse
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import app.viewmodel.ResourceViewModel

class LoginTicketOnlineViewModel(
    private val repository: EnrollmentApi
) : ResourceViewModel<LoginTicketOnlineResponse?>() {

    fun loginTicketOnline(online: LoginTicketOnline?) {
        postLoading()
        job = viewModelScope.launch {
            val resource = repository.loginTicketOnline(online)
            postResource(resource)
        }
    }
}
