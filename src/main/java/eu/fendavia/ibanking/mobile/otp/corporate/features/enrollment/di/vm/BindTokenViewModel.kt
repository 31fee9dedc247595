/*
 * Binds a token through the enrollment API: bindToken posts loading synchronously, then launches a
 * coroutine that posts the Boolean result of the repository call.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.di.vm

import com.seldedex.vasco.data.remote.model.BindToken
import enrollment4.EnrollmentApi
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import app.viewmodel.ResourceViewModel

class BindTokenViewModel(
    private val repository: EnrollmentApi,
) : ResourceViewModel<Boolean>() {
    fun bindToken(request: BindToken) {
        postLoading()
        job = viewModelScope.launch {
            postResource(this@BindTokenViewModel.repository.bindToken(request))
        }
    }
}
