/*
 * Loads the user configuration from ProfileRepository and publishes it through ResourceViewModel's
 * loading and resource posting.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import profile2.ProfileRepository
import app.viewmodel.ResourceViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.response.GetUserConfigurationResponse

class ProfileNotificationsViewModel(private val repository: ProfileRepository) : ResourceViewModel<GetUserConfigurationResponse>() {

    fun getUserConfiguration() {
        // Launched in viewModelScope, so the work is cancelled when the ViewModel is cleared; each
        // call starts its own coroutine.
        viewModelScope.launch {
            postLoading()
            postResource(repository.getUserConfiguration())
        }
    }
}
