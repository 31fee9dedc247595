package errorhandling

import androidx.lifecycle.MutableLiveData
import app.core2.OperationResult
import app.network.NetworkError

/**
 * Posts an Error carrying [error] to [liveData].
 */
fun <T> postError(error: NetworkError, liveData: MutableLiveData<OperationResult<T>>) {
    @Suppress("UNCHECKED_CAST")
    liveData.postValue(OperationResult.Error(error) as OperationResult<T>)
}
