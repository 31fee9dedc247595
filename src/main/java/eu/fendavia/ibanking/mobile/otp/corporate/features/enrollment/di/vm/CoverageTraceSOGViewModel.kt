/*
 * Sends a coverage trace to the enrollment API: loading is posted first, then a coroutine sends
 * the request and posts the raw response.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.di.vm

import enrollment4.EnrollmentApi
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.request.CoverageTraceSOG
import okhttp3.ResponseBody
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import app.viewmodel.ResourceViewModel

class CoverageTraceSOGViewModel(
    private val repository: EnrollmentApi,
) : ResourceViewModel<ResponseBody?>() {
    fun coverageTrace(request: CoverageTraceSOG) {
        postLoading()
        job = viewModelScope.launch {
            postResource(this@CoverageTraceSOGViewModel.repository.sendCoverageTrace(request))
        }
    }
}
