package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.vm

import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.request.GetUserDataProfileSOG

/**
 * Posts loading, then posts the repository's user profile result for the request.
 */
internal suspend fun ProfileViewModel.getUserDataProfileBody(request: GetUserDataProfileSOG) {
    // Loading is posted first, so observers see it until the profile result arrives.
    postLoading()
    postResource(repository.getUserDataProfile(request))
}
