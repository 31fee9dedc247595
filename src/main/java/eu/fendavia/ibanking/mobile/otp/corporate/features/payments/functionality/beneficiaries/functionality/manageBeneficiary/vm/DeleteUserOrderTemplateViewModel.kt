/*
 * Deletes a user order template through PaymentOrderApi2 and exposes the ResponseBody outcome as a
 * resource, which the deletion branch of ManageBeneficiaryCallback can observe.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.manageBeneficiary.vm

import androidx.lifecycle.viewModelScope
import app.core2.AppDispatchers
import app.viewmodel.ResourceViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.DeleteUserOrderTemplate
import okhttp3.ResponseBody
import kotlinx.coroutines.launch
import payment.orders.api.PaymentOrderApi2

class DeleteUserOrderTemplateViewModel(
    private val repository: PaymentOrderApi2,
    private val dispatchers: AppDispatchers
) : ResourceViewModel<ResponseBody>() {
    fun deleteUserOrderTemplate(request: DeleteUserOrderTemplate) {
        // The loading state is posted synchronously, before the launch. The repository call then
        // runs in a viewModelScope coroutine on mainDispatcher, stored in job, and its result is
        // published as is.
        postLoading()
        job = viewModelScope.launch(dispatchers.mainDispatcher) {
            val result = repository.deleteUserOrderTemplate(request)
            postResource(result)
        }
    }


}
