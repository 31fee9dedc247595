package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.vm

import kotlinx.coroutines.CoroutineScope
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.request.GetDefaultFlagSOG

/**
 * Posts loading, then posts the repository's default flag result.
 */
internal suspend fun DefaultFlagViewModel.getDefaultFlagBody() {
    // Loading is posted before the suspending call, so observers see it while the request runs.
    postLoading()
    postResource(repository.getDefaultFlag(GetDefaultFlagSOG()))
}

/** The coroutine block that DefaultFlagViewModel.getDefaultFlag launches. */
internal fun DefaultFlagViewModel.getDefaultFlagBlock(): suspend CoroutineScope.() -> Unit = { getDefaultFlagBody() }
