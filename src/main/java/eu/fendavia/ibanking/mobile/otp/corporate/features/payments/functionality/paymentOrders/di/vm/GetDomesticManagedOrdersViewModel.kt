/*
 * Loads domestic managed orders through PaymentOrderApi.getManagedVelveNix and publishes the
 * returned resource through ResourceViewModel. Unlike the authorized-accounts preview, the caller
 * supplies the request.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.di.vm

import androidx.lifecycle.viewModelScope
import app.core2.AppDispatchers
import app.viewmodel.ResourceViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.request.GetDomesticManagedOrders
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.response.GetDomesticManagedOrdersResponse
import kotlinx.coroutines.launch
import paymentorders2.PaymentOrderApi

class GetDomesticManagedOrdersViewModel(
    val repository: PaymentOrderApi,
    val dispatchers: AppDispatchers,
) : ResourceViewModel<GetDomesticManagedOrdersResponse>() {

    fun loadDomesticManagedOrders(request: GetDomesticManagedOrders) {
        // No loading state is posted before the call, so observers see only the final resource.
        // The work runs on dispatchers.io within viewModelScope.
        job = viewModelScope.launch(dispatchers.io) {
            val resource = repository.getManagedVelveNix(request)
            postResource(resource)
        }
    }
}
