/*
 * Loads the payment codes for one codebook request from PaymentOrderApi2 and publishes the result
 * with postResource from ResourceViewModel, running the work in viewModelScope on the main
 * dispatcher.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments

import app.viewmodel.ResourceViewModel
import androidx.lifecycle.viewModelScope
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.GetPaymentCodebook
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.PaymentCode
import kotlinx.coroutines.launch
import app.core2.AppDispatchers
import payment.orders.api.PaymentOrderApi2

class PaymentCodebookViewModel(
    private val repository: PaymentOrderApi2,
    private val dispatchers: AppDispatchers,
) : ResourceViewModel<List<PaymentCode>>() {

    fun getPaymentCodebook(codebook: GetPaymentCodebook) {
        // Each call stores its new coroutine in the inherited job field, and the launch ends when
        // viewModelScope is cancelled as the view model is cleared.
        job = viewModelScope.launch(dispatchers.mainDispatcher) {
            val resource = repository.getPaymentCodebook(codebook)
            postResource(resource)
        }
    }

}
