package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request

import app.core2.OperationResult
import errorhandling.postError
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.CreateSplitTransaction
import livedata.postSuccess
import navargs.SplitTransactionsViewModel

suspend fun SplitTransactionsViewModel.createSplitTransaction(request: CreateSplitTransaction) {
    // Loading is set before the repository call so observers see the pending state until a result
    // or error replaces it.
    createResultLiveData.value = OperationResult.Loading

    val result = repository.createSplitTransaction(request)

    if (result.isSuccess) {
        postSuccess(null, createResultLiveData)
    } else {
        result.error?.let {
            postError(it, createResultLiveData)
        }
    }
}
