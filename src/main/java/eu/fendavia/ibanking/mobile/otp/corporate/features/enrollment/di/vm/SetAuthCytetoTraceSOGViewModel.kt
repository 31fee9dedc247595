/*
 * Sends a SetAuthCytetoTraceSOG request through EnrollmentApi.setAuthCytetoTrace and exposes the
 * raw okhttp ResponseBody as a resource rather than a parsed model.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.di.vm

import enrollment4.EnrollmentApi
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.request.SetAuthCytetoTraceSOG
import okhttp3.ResponseBody
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import app.viewmodel.ResourceViewModel

class SetAuthCytetoTraceSOGViewModel(
    private val repository: EnrollmentApi
) : ResourceViewModel<ResponseBody?>() {

    /**
     * A null sog is forwarded unchanged to setAuthCytetoTrace.
     */
    fun setAuthCytetoTraceSOG(sog: SetAuthCytetoTraceSOG?) {
        postLoading()
        job = viewModelScope.launch {
            // The resource the repository returns is posted without inspection, and since the type
            // is ResponseBody?, its body may be null.
            val resource = repository.setAuthCytetoTrace(sog)
            postResource(resource)
        }
    }
}
