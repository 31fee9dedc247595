/*
 * Checks a phone number and obtains a session number: the request goes to the enrollment API
 * inside a coroutine, after loading is posted, and the result is posted as a String resource.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.di.vm

import enrollment4.EnrollmentApi
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.request.CheckPhoneAndGetSessionNumberSOG
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import app.viewmodel.ResourceViewModel

class CheckPhoneNumberAndGetSessionNumberSOGViewModel(
    private val repository: EnrollmentApi,
) : ResourceViewModel<String>() {
    fun checkPhoneNumberAndGetSessionSOG(request: CheckPhoneAndGetSessionNumberSOG) {
        postLoading()
        job = viewModelScope.launch {
            // The repository method is checkPhoneAndGetSessionNumber, not the view model's method
            // name, and the request is passed through unchanged.
            postResource(this@CheckPhoneNumberAndGetSessionNumberSOGViewModel.repository.checkPhoneAndGetSessionNumber(request))
        }
    }
}
