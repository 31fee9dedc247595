/*
 * Loads the accounts for the visibility administration screen. getVisibleAccounts posts a loading
 * state, then fetches from ProfileRepository on the main dispatcher and posts the result.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications.administration.accounts

import androidx.lifecycle.viewModelScope
import app.core2.AppDispatchers
import app.viewmodel.ResourceViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.local.model.VisibleAccountsData
import kotlinx.coroutines.launch
import profile2.ProfileRepository

class AccountsAdministrationViewModel(
    private val repository: ProfileRepository,
    private val dispatchers: AppDispatchers
) : ResourceViewModel<List<VisibleAccountsData>>() {

    var selectedAccountId: String? = null

    fun getVisibleAccounts() {
        // Posted before the launch, so observers see loading before the fetch can finish.
        postLoading()
        job = viewModelScope.launch(dispatchers.mainDispatcher) {
            postResource(repository.getVisibleAccounts())
        }
    }
}
