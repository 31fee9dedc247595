/*
 * Fetches the undownloaded inflows using the same five filters as the downloaded list. It reports
 * progress through the view model's postLoading, postData and postError methods rather than by
 * setting a value itself.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.vm

import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.network.data.remote.model.request.GetAllUndownloadedInflows

internal class UndownloadedInflowsTask(
        private val viewModel: InflowsViewModel,
        private val currencyCode: String,
        private val fromAmount: String,
        private val fromDate: String?,
        private val toAmount: String,
        private val toDate: String?
) {

    suspend fun run() {
        viewModel.postLoading()

        // Null dates become empty strings, so every filter key is sent even without a date range.
        val filters = mapOf(
                "CurrencyCodeNumeric" to currencyCode,
                "FromAmount" to fromAmount,
                "FromDate" to fromDate.orEmpty(),
                "ToAmount" to toAmount,
                "ToDate" to toDate.orEmpty()
        )
        val body = GetAllUndownloadedInflows(
                filterParam = filters
        )

        val response = viewModel.repository.getAllUndownloadedInflows(body)
        if (response.isSuccess()) {
            viewModel.postData(response.data)
        } else {
            // The error is passed on even when null, and the view model decides how to handle it.
            viewModel.postError(response.error)
        }
    }
}
