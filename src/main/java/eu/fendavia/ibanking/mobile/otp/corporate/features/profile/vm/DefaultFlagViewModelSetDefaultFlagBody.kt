package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.vm

import kotlinx.coroutines.CoroutineScope
import errorhandling.postError
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.request.SetDefaultFlagSOG
import livedata.postSuccess
import app.core2.OperationResult

/**
 * Posts loading, stores the flag and then posts success or the returned error.
 */
internal suspend fun DefaultFlagViewModel.setDefaultFlagBody(flag: Boolean) {
    // Loading goes to defaultFlag, the same target the success and error branches post to.
    defaultFlag.postValue(OperationResult.Loading)
    val result = repository.setDefaultFlag(
        SetDefaultFlagSOG(
            flag
        )
    )
    if (result.isSuccess()) {
        postSuccess(null, defaultFlag)
    } else {
        // A failed result whose error is null posts nothing, so defaultFlag stays at Loading.
        result.error?.let { error -> postError(error, defaultFlag) }
    }

}

/** The coroutine block that DefaultFlagViewModel.setDefaultFlag launches. */
internal fun DefaultFlagViewModel.setDefaultFlagBlock(flag: Boolean): suspend CoroutineScope.() -> Unit =
    { setDefaultFlagBody(flag) }
