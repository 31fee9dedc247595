/*
 * Extension on PaymentPreviewDetailViewModel that cancels a transfer by passing its reference to
 * repository.cancelTransfer.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.di.vm

import app.core2.OperationResult
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.request.TransferCancelSOG

/**
 * Same order as getOrderFromCoreByTransactionId: Loading first, then Success or Error on
 * cancelResult.
 */
suspend fun PaymentPreviewDetailViewModel.transferCancel(reference: String) {
    cancelResult.setValue(OperationResult.Loading)
    // The reference is passed unchanged as the only argument of TransferCancelSOG.
    val request = TransferCancelSOG(reference)
    val repositoryCallResult = repository.cancelTransfer(request)
    if (repositoryCallResult.isSuccess()) {
        cancelResult.setValue(OperationResult.Success(repositoryCallResult.data))
    } else if (repositoryCallResult.isError()) {
        // An error result with a null error object posts nothing and leaves cancelResult at
        // Loading. A result that is neither success nor error does the same.
        repositoryCallResult.error?.let {
            cancelResult.setValue(OperationResult.Error(it))
        }
    }
}
