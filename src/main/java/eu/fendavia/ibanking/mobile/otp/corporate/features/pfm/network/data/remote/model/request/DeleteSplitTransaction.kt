package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request

import app.core2.OperationResult
import errorhandling.postError
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.DeleteSplitTransaction
import livedata.postSuccess
import navargs.SplitTransactionsViewModel

suspend fun SplitTransactionsViewModel.deleteSplitTransaction(transactionId: String) {
    statusLiveData.value = OperationResult.Loading

    val result = repository.deleteSplitTransaction(request = DeleteSplitTransaction(transactionId))

    // Success posts null to statusLiveData, so observers learn only that the deletion finished and
    // get no data from the result.
    if (result.isSuccess) {
        postSuccess(null, statusLiveData)
    } else {
        result.error?.let {
            postError(it, statusLiveData)
        }
    }
}
