/*
 * Loads the remaining payment limits for a request and publishes them through the
 * ResourceViewModel base as a resource holding a list of RemainingLimit.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.limit

import androidx.lifecycle.viewModelScope
import app.core2.AppDispatchers
import app.viewmodel.ResourceViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.GetRemainingLimits
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.RemainingLimit
import kotlinx.coroutines.launch
import payment.orders.api.PaymentOrderApi2

class PaymentLimitViewModel(
    private val repository: PaymentOrderApi2,
    private val dispatchers: AppDispatchers
) : ResourceViewModel<List<RemainingLimit>>() {

    fun getPaymentRemainingLimits(request: GetRemainingLimits) {
        // The launched job is kept in the inherited job property, and the repository result is
        // posted as is, whether it succeeded or failed.
        job = viewModelScope.launch(dispatchers.mainDispatcher) {
            postResource(repository.getRemainingLimits(request))
        }
    }

}
