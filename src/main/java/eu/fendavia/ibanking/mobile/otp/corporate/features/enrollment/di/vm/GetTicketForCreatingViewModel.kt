/*
 * Requests a ticket through EnrollmentApi.getTicketForCreating and exposes it as a String?
 * resource.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.di.vm

import enrollment4.EnrollmentApi
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.request.GetTicketForCreating
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import app.viewmodel.ResourceViewModel

class GetTicketForCreatingViewModel(
    private val repository: EnrollmentApi
) : ResourceViewModel<String?>() {

    fun getTicketForCreating(creating: GetTicketForCreating?) {
        postLoading()
        // postLoading runs synchronously before launch, so the loading state is set even before
        // the coroutine runs. The repository's result is posted as returned.
        job = viewModelScope.launch {
            val resource = repository.getTicketForCreating(creating)
            postResource(resource)
        }
    }
}
