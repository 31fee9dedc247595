/*
 * Sends a change to a template's favourite flag through PaymentOrderApi2 and publishes the raw
 * ResponseBody result on the inherited resource stream.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.list.vm

import androidx.lifecycle.viewModelScope
import app.core2.AppDispatchers
import app.viewmodel.ResourceViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.ChangeIsFavoriteFlag
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import payment.orders.api.PaymentOrderApi2

class ChangeIsFavoriteFlagViewModel(
    private val repository: PaymentOrderApi2,
    private val dispatchers: AppDispatchers
) : ResourceViewModel<ResponseBody>() {

    fun changeIsFavoriteFlag(request: ChangeIsFavoriteFlag) {
        // No postLoading comes before this call, so observers see only the final result; job is
        // replaced on each call and holds the latest launch.
        job = viewModelScope.launch(dispatchers.mainDispatcher) {
            val res = repository.changeIsFavoriteFlag(request)
            postResource(res)
        }
    }
}
