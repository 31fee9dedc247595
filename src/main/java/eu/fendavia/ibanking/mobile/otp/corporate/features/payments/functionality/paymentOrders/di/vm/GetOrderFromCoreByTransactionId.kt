/*
 * Extension on PaymentPreviewDetailViewModel that looks up an order by transaction ID. It reports
 * progress on orderResult, posting Loading first and then Success with the fetched data or Error.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.di.vm

import app.core2.OperationResult
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.request.GetOrderFromCOREByTransactionIDV4
import java.util.Collections
import session.SessionHolder

suspend fun PaymentPreviewDetailViewModel.getOrderFromCoreByTransactionId(transactionId: String) {
    orderResult.setValue(OperationResult.Loading)
    // The header argument is an immutable map with one entry. The ticket argument is null whenever
    // SessionHolder.legalEntity is null.
    val request = GetOrderFromCOREByTransactionIDV4(
        Collections.singletonMap("RSD", "NOAUTH"),
        SessionHolder.legalEntity?.ticket,
        transactionId
    )
    val repositoryCallResult = repository.getOrderFromCore(request)
    if (repositoryCallResult.isSuccess()) {
        orderResult.setValue(OperationResult.Success(repositoryCallResult.data))
    } else if (repositoryCallResult.isError()) {
        // If the result is an error with a null error object, or neither success nor error,
        // nothing more is posted and orderResult stays at Loading.
        repositoryCallResult.error?.let {
            orderResult.setValue(OperationResult.Error(it))
        }
    }
}
