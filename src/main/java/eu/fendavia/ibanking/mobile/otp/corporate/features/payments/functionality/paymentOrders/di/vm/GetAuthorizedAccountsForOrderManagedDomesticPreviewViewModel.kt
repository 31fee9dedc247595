/*
 * Fetches a preview of authorized accounts from PaymentOrderApi in a background coroutine and
 * publishes the result through the resource state inherited from ResourceViewModel. Observers read
 * that inherited state, and loadAuthorizedAccounts starts the fetch.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.di.vm

import androidx.lifecycle.viewModelScope
import app.core2.AppDispatchers
import app.viewmodel.ResourceViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.request.GetAuthorizedAccountsForOrderManagedDomesticPreview
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.response.GetAuthorizedAccountsForOrderManagedDomesticPreviewResponse
import kotlinx.coroutines.launch
import paymentorders2.PaymentOrderApi

class GetAuthorizedAccountsForOrderManagedDomesticPreviewViewModel(
    val repository: PaymentOrderApi,
    val dispatchers: AppDispatchers,
) : ResourceViewModel<GetAuthorizedAccountsForOrderManagedDomesticPreviewResponse>() {

    fun loadAuthorizedAccounts() {
        // The launched coroutine is stored in the inherited job field. It runs on dispatchers.io
        // inside viewModelScope, so it ends when the ViewModel is cleared.
        job = viewModelScope.launch(dispatchers.io) {
            // The request is built with no arguments, so every call sends an identical request.
            val request = GetAuthorizedAccountsForOrderManagedDomesticPreview()
            val resource = repository.getAuthorizedAccountsPreview(request)
            postResource(resource)
        }
    }
}
