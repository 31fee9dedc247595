/*
 * Updates an existing user order template through PaymentOrderApi2 and exposes the ResponseBody
 * outcome as a ResourceViewModel resource.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.manageBeneficiary.vm

import androidx.lifecycle.viewModelScope
import app.core2.AppDispatchers
import app.viewmodel.ResourceViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.UpdateUserOrderTemplateWithSingleDetail
import okhttp3.ResponseBody
import kotlinx.coroutines.launch
import payment.orders.api.PaymentOrderApi2

class UpdateUserOrderTemplateWithSingleDetailViewModel(
    private val repository: PaymentOrderApi2,
    private val dispatchers: AppDispatchers
) : ResourceViewModel<ResponseBody>() {
    fun updateUserOrderTemplateWithSingleDetail(
        request: UpdateUserOrderTemplateWithSingleDetail
    )
    {
        // postLoading runs first on the calling thread, ahead of the coroutine. The coroutine,
        // kept in job and tied to viewModelScope, awaits updateUserOrderTemplate on mainDispatcher
        // and hands whatever it returns to postResource.
        postLoading()
        job = viewModelScope.launch(dispatchers.mainDispatcher) {
            val result = repository.updateUserOrderTemplate(request)
            postResource(result)
        }
    }

}
