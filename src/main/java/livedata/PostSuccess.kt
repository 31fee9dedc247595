package livedata

import androidx.lifecycle.MutableLiveData
import app.core2.OperationResult

/**
 * Posts a Success holding [value] (null where the operation has no result) to [liveData].
 */
fun <T> postSuccess(value: T?, liveData: MutableLiveData<OperationResult<T>>) {
    liveData.postValue(OperationResult.Success(value))
}
