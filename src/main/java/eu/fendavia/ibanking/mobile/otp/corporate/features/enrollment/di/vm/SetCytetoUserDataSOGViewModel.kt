package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.di.vm

import androidx.lifecycle.viewModelScope
import app.viewmodel.ResourceViewModel
import enrollment4.EnrollmentApi
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.request.SetCytetoUserDataSOG
import kotlinx.coroutines.launch
import okhttp3.ResponseBody

/**
 * Runs the setCytetoUserData enrollment call and posts its ResponseBody result through the
 * inherited ResourceViewModel state.
 */
class SetCytetoUserDataSOGViewModel(
    private val repository: EnrollmentApi
) : ResourceViewModel<ResponseBody>() {

    fun setCytetoUserDataSOG(sog: SetCytetoUserDataSOG){
        // Loading is posted before the coroutine starts, so observers see it before any result.
        postLoading()
        // The coroutine runs in viewModelScope, so clearing the view model cancels it.
        job = viewModelScope.launch {
            postResource(repository.setCytetoUserData(sog))
        }
    }
}
