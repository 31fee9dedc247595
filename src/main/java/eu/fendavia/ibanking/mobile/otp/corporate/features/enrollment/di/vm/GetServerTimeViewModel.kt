/*
 * Posts loading, then calls EnrollmentApi.fetchKeyCode in a viewModelScope coroutine and posts its
 * String? resource. The method takes no input.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.di.vm

import enrollment4.EnrollmentApi
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import app.viewmodel.ResourceViewModel

class GetServerTimeViewModel(
    private val repository: EnrollmentApi
) : ResourceViewModel<String?>() {

    fun getServerTime() {
        postLoading()
        job = viewModelScope.launch {
            val resource = repository.fetchKeyCode()
            postResource(resource)
        }
    }
}
