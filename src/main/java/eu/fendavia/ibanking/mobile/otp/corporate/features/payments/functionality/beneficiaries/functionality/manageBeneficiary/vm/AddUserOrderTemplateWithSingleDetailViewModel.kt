/*
 * Sends a request to add a user order template through PaymentOrderApi2 and publishes the outcome
 * as a ResourceViewModel<String> resource for observers.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.manageBeneficiary.vm

import androidx.lifecycle.viewModelScope
import app.core2.AppDispatchers
import app.viewmodel.ResourceViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.AddUserOrderTemplateWithSingleDetail
import kotlinx.coroutines.launch
import payment.orders.api.PaymentOrderApi2

class AddUserOrderTemplateWithSingleDetailViewModel(
    private val repository: PaymentOrderApi2,
    private val dispatchers: AppDispatchers
) : ResourceViewModel<String>() {
    fun addUserOrderTemplateWithSingleDetail(
        request: AddUserOrderTemplateWithSingleDetail
    )
    {
        // postLoading is called before the coroutine is launched, so it comes ahead of this
        // request's postResource. The launched coroutine is stored in job and belongs to
        // viewModelScope, so it ends when the ViewModel is cleared.
        postLoading()
        job = viewModelScope.launch(dispatchers.mainDispatcher) {
            val result = repository.addUserOrderTemplate(request)
            postResource(result)
        }
    }
    
}
