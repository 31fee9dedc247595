/*
 * Loads the inflow special mark codebook with an empty request and publishes Loading, then Success
 * or Error, on the view model's specialMarkCodebook.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.vm

import app.core2.OperationResult
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.network.data.remote.model.request.GetInflowSpecialMarkCodebook

internal class SpecialMarkCodebookTask(
        private val viewModel: InflowsViewModel
) {

    suspend fun run() {
        viewModel.specialMarkCodebook.value = OperationResult.Loading

        val body = GetInflowSpecialMarkCodebook()

        val response = viewModel.repository.getSpecialMarkCodebook(body)
        // If the response is neither a success nor an error, or its error is null,
        // specialMarkCodebook is left at Loading.
        if (response.isSuccess()) {
            viewModel.specialMarkCodebook.value = OperationResult.Success(response.data)
        } else if (response.isError()) {
            response.error?.let {
                viewModel.specialMarkCodebook.value = OperationResult.Error(it)
            }
        }
    }
}
