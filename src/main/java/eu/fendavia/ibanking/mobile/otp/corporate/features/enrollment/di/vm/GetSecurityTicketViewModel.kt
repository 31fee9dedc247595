/*
 * Fetches a security ticket through EnrollmentApi.getSecurityTicket and exposes it as a String?
 * resource. Loading is posted before the coroutine starts, and the returned resource is posted
 * once the call finishes.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.di.vm

import enrollment4.EnrollmentApi
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.request.GetSecurityTicket
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import app.viewmodel.ResourceViewModel

class GetSecurityTicketViewModel(
    private val repository: EnrollmentApi
) : ResourceViewModel<String?>() {

    fun getSecurityTicket(ticket: GetSecurityTicket?) {
        postLoading()
        job = viewModelScope.launch {
            val resource = repository.getSecurityTicket(ticket)
            postResource(resource)
        }
    }
}
