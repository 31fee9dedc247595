package eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.vm

import app.core2.OperationResult
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.network.data.remote.model.request.GetInflow

internal class InflowTask(
        private val viewModel: InflowsViewModel,
        private val reference: String
) {

    suspend fun run() {
        // Loading stays visible until the response arrives.
        viewModel.inflow.value = OperationResult.Loading

        // The reference is sent as the request's reference field.
        val body = GetInflow(
                reference = reference
        )
        val response = viewModel.repository.getInflow(body)

        if (response.isSuccess()) {
            viewModel.inflow.value = OperationResult.Success(response.data)
        } else {
            // A failure without an error clears the value
            viewModel.inflow.value = response.error?.let { OperationResult.Error(it) }
        }
    }
}
