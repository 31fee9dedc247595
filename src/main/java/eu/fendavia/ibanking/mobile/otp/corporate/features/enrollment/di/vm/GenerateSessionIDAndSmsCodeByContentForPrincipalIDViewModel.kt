/*
 * Asks EnrollmentApi for a session identifier and SMS code for the given request and exposes the
 * result as a resource. Loading is posted first, then a coroutine in viewModelScope awaits
 * generateSessionIdAndSmsCode and posts what it returns.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.di.vm

import enrollment4.EnrollmentApi
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.request.GenerateSessionIDAndSmsCodeByContentForPrincipalID
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.response.GenerateSessionIDAndSmsCodeByContentForPrincipalIDResponse
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import app.viewmodel.ResourceViewModel

class GenerateSessionIDAndSmsCodeByContentForPrincipalIDViewModel(
    private val repository: EnrollmentApi
) : ResourceViewModel<GenerateSessionIDAndSmsCodeByContentForPrincipalIDResponse?>() {

    fun generateSessionIDAndSmsCodeByContentForPrincipalID(id: GenerateSessionIDAndSmsCodeByContentForPrincipalID?) {
        postLoading()
        // The Job from launch is stored in the inherited job property, and a null id is still
        // passed to the repository.
        job = viewModelScope.launch {
            val resource = repository.generateSessionIdAndSmsCode(id)
            postResource(resource)
        }
    }
}
