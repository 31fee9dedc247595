/*
 * Fetches a payment preview PDF through PaymentOrderApi and publishes it through
 * ResourceViewModel, with the result typed as String.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.di.vm

import androidx.lifecycle.viewModelScope
import app.core2.AppDispatchers
import app.viewmodel.ResourceViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.request.GetPaymentPreviewDetailPDF
import kotlinx.coroutines.launch
import paymentorders2.PaymentOrderApi

class GetPaymentPreviewDetailPDFViewModel(
    val repository: PaymentOrderApi,
    val dispatchers: AppDispatchers,
) : ResourceViewModel<String>() {

    fun loadPaymentPreviewDetailPdf(request: GetPaymentPreviewDetailPDF) {
        job = viewModelScope.launch(dispatchers.io) {
            // Loading is posted inside the IO coroutine before the request is sent, so observers
            // see a loading state until postResource replaces it with the result.
            postLoading()
            val resource = repository.getPaymentPreviewPdf(request)
            postResource(resource)
        }
    }
}
