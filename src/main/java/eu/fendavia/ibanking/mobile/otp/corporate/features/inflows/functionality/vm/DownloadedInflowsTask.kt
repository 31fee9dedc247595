/*
 * Loads the downloaded inflows that match a currency, an amount range and an optional date range.
 * It first marks the view model's downloadedInflows as Loading, then replaces it with Success
 * holding the response data, or with Error.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.vm

import app.core2.OperationResult
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.network.data.remote.model.request.GetAllDownloadedInflows

internal class DownloadedInflowsTask(
        private val viewModel: InflowsViewModel,
        private val currencyCode: String,
        private val fromAmount: String,
        private val fromDate: String?,
        private val toAmount: String,
        private val toDate: String?
) {

    suspend fun run() {
        viewModel.downloadedInflows.value = OperationResult.Loading

        // Null dates are sent as empty strings through orEmpty, so all five filter keys are always
        // present in the request body, while currency and amounts go as given.
        val filters = mapOf(
                "CurrencyCodeNumeric" to currencyCode,
                "FromAmount" to fromAmount,
                "FromDate" to fromDate.orEmpty(),
                "ToAmount" to toAmount,
                "ToDate" to toDate.orEmpty()
        )
        val body = GetAllDownloadedInflows(filters)

        val response = viewModel.repository.getAllDownloadedInflows(body)
        if (response.isSuccess()) {
            viewModel.downloadedInflows.value = OperationResult.Success(response.data)
        } else {
            // A failure without an error clears the value
            viewModel.downloadedInflows.value = response.error?.let { OperationResult.Error(it) }
        }
    }
}
