/*
 * Loads the inflow payment codebook with an empty request and publishes Loading, then Success or
 * Error, on the view model's paymentCodebook.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.vm

import app.core2.OperationResult
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.network.data.remote.model.request.GetInflowPaymentCodebook

internal class PaymentCodebookTask(
        private val viewModel: InflowsViewModel
) {

    suspend fun run() {
        viewModel.paymentCodebook.value = OperationResult.Loading

        val body = GetInflowPaymentCodebook()

        val response = viewModel.repository.getPaymentCodebook(body)
        // If the response is neither a success nor an error, or its error is null, paymentCodebook
        // is left at Loading.
        if (response.isSuccess()) {
            viewModel.paymentCodebook.value = OperationResult.Success(response.data)
        } else if (response.isError()) {
            response.error?.let {
                viewModel.paymentCodebook.value = OperationResult.Error(it)
            }
        }
    }
}
