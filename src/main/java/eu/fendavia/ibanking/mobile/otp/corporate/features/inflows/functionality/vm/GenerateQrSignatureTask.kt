/*
 * Asks the repository for a QR signature over an order's XML and publishes the outcome on the view
 * model's qrSignature. It sets Loading before the suspend call and Success or Error after it
 * returns.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.vm

import app.core2.OperationResult
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.GenerateQRSignatureRequest
import java.util.Collections
import session.SessionHolder

internal class GenerateQrSignatureTask(
        private val viewModel: InflowsViewModel,
        private val orderXml: String?,
        private val orderTypeName: String,
        private val authType: String
) {

    suspend fun run() {
        viewModel.qrSignature.value = OperationResult.Loading

        // authType is sent twice: combined with orderTypeName into orderType, and alone as
        // applicationType. The ticket is null when SessionHolder holds no legal entity result.
        val generateQRSignatureRequest = GenerateQRSignatureRequest(
                ticket = SessionHolder.legalEntityResult?.ticket,
                orderXml = orderXml,
                orderType = Collections.singletonMap(orderTypeName, authType),
                applicationType = authType
        )
        val response = viewModel.repository.generateQrSignature(generateQRSignatureRequest)

        // A response that is neither a success nor an error writes nothing, and neither does an
        // error response whose error is null, so in both cases qrSignature stays at Loading.
        if (response.isSuccess()) {
            viewModel.qrSignature.value = OperationResult.Success(response.data)
        } else if (response.isError()) {
            response.error?.let {
                viewModel.qrSignature.value = OperationResult.Error(it)
            }
        }
    }
}
