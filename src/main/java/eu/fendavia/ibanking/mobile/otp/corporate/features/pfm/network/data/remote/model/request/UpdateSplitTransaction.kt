package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request

import app.core2.OperationResult
import errorhandling.postError
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.UpdateSplitTransaction
import livedata.postSuccess
import navargs.SplitTransactionsViewModel

suspend fun SplitTransactionsViewModel.updateSplitTransaction(request: UpdateSplitTransaction) {
    // Uses saveResultLiveData, separate from the create and delete LiveData, so observers can tell
    // a save result from other split operations.
    saveResultLiveData.value = OperationResult.Loading

    val result = repository.updateSplitTransaction(request)

    if (result.isSuccess) {
        postSuccess(null, saveResultLiveData)
    } else {
        result.error?.let {
            postError(it, saveResultLiveData)
        }
    }
}
