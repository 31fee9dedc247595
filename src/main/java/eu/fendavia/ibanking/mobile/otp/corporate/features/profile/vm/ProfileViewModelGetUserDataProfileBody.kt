package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.vm

import kotlinx.coroutines.CoroutineScope
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.request.GetUserDataProfileSOG

/**
 * Posts loading, then posts the repository's user profile result for the request.
 */
internal suspend fun ProfileViewModel.getUserDataProfileBody(request: GetUserDataProfileSOG) {
    // Loading is posted first, so observers see it until the profile result arrives.
    postLoading()
    postResource(repository.getUserDataProfile(request))
}

/** The coroutine block that ProfileViewModel.getUserDataProfile launches. */
internal fun ProfileViewModel.getUserDataProfileBlock(request: GetUserDataProfileSOG): suspend CoroutineScope.() -> Unit =
    { getUserDataProfileBody(request) }
