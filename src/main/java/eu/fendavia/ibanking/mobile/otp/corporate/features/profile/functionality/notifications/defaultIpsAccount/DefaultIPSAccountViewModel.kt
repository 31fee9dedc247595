/*
 * Fetches the default IPS account, as a string, for the legal entity held in the session.
 * loadDefaultIpsAccount launches a coroutine on the main dispatcher, builds the request from that
 * entity's principalID and posts the repository's result, with no loading state posted first.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications.defaultIpsAccount

import androidx.lifecycle.viewModelScope
import app.core2.AppDispatchers
import app.viewmodel.ResourceViewModel


import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.request.GetDefaultAccountByLegalEntitySOG

import kotlinx.coroutines.launch

import session.SessionHolder

import profile2.ProfileRepository

class DefaultIPSAccountViewModel(
    val repository: ProfileRepository,
    val dispatchers: AppDispatchers
) : ResourceViewModel<String>() {

    fun loadDefaultIpsAccount() {
        job = viewModelScope.launch(dispatchers.mainDispatcher) {
            // When SessionHolder.legalEntity is null, the request is still sent, with a null
            // principalID.
            postResource(repository.getDefaultAccount(GetDefaultAccountByLegalEntitySOG(SessionHolder.legalEntity?.principalID)))
        }
    }
}
