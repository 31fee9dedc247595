/*
 * Sends a LoginTicket request through EnrollmentApi.loginTicket and exposes the
 * LoginTicketResponse as a resource.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.di.vm

import enrollment4.EnrollmentApi
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.request.LoginTicket
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.response.LoginTicketResponse
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import app.viewmodel.ResourceViewModel

class LoginTicketViewModel(
    private val repository: EnrollmentApi
) : ResourceViewModel<LoginTicketResponse?>() {

    fun loginTicket(ticket: LoginTicket?) {
        postLoading()
        // The coroutine is tied to viewModelScope, and its Job is kept in the inherited job
        // property. A second call overwrites that property with the new Job.
        job = viewModelScope.launch {
            val resource = repository.loginTicket(ticket)
            postResource(resource)
        }
    }
}
