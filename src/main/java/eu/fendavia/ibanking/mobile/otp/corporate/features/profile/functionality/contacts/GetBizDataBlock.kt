/*
 * Loads business client data through the view model's repository and reports progress on
 * responseLiveData, posting a loading state first and then a success or error result. The launch
 * helper wraps this loader as a coroutine block.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.contacts

import com.seldedex.holos.data.common.DataResource
import app.core2.OperationResult
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.request.GetBizClientDataSOG
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.response.GetBizClientDataSOGResponse
import kotlinx.coroutines.CoroutineScope
import profile.contacts.ProfileContactViewModel

internal suspend fun ProfileContactViewModel.getBizDataBlock(request: GetBizClientDataSOG) {
    // Loading is posted before the suspending repository call, so observers see it for the whole
    // request.
    responseLiveData.postValue(OperationResult.Loading.instance)
    val response: DataResource<out List<GetBizClientDataSOGResponse>> = repository.getBizClientData(request)
    // A response that is neither success nor error posts nothing further, leaving Loading as the
    // last value.
    if (response.isSuccess()) {
        responseLiveData.postValue(
            OperationResult.Success(
                response.data
            )
        )
    } else if (response.isError()) {
        // An error result without an error value posts nothing
        response.error
            ?.let { OperationResult.Error(it) }
            ?.also { responseLiveData.postValue(it) }
    }
}

/** The coroutine block that ProfileContactViewModel.getBizData launches. */
internal fun ProfileContactViewModel.getBizDataLaunch(request: GetBizClientDataSOG): suspend CoroutineScope.() -> Unit =
    { getBizDataBlock(request) }
