/*
 * Starts licence activation by posting a loading state and then launching a coroutine in
 * viewModelScope that sends the request to the enrollment API and posts its
 * ActivateLicenceResponse.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.di.vm

import enrollment4.EnrollmentApi
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.request.ActivateLicence
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.response.ActivateLicenceResponse
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import app.viewmodel.ResourceViewModel

class ActivateLicenceViewModel(
    private val repository: EnrollmentApi,
) : ResourceViewModel<ActivateLicenceResponse>() {
    fun activateLicence(request: ActivateLicence) {
        postLoading()
        // The launched Job overwrites the inherited job property, and the API call runs only
        // inside the coroutine, after loading has been posted.
        job = viewModelScope.launch {
            postResource(this@ActivateLicenceViewModel.repository.activateLicence(request))
        }
    }
}
