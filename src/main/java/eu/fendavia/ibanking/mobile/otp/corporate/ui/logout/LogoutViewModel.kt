/*
 * Ends the signed-in session and then opens an anonymous one: logout() runs both repository calls
 * in order on the main dispatcher, and a failure at either step posts that step's error and stops
 * the chain.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.logout

import androidx.lifecycle.viewModelScope
import app.core2.AppDispatchers
import kotlinx.coroutines.launch
import repository.CorporateDataRepository
import repository.RetailLoginRepository
import app.viewmodel.ResourceViewModel

class LogoutViewModel(
    private val retailLoginRepository: RetailLoginRepository,
    private val retailDataRepository: CorporateDataRepository,
    private val dispatchers: AppDispatchers,
) : ResourceViewModel<Any>() {
    private suspend fun loginAnonymous() {
        val resource = retailLoginRepository.loginAnonymous()
        if (resource.isSuccess()) {
            // A null navigation event signals that both the logout and the anonymous login
            // succeeded.
            navigationEvents.emit(null)
        } else {
            postError(resource.error)
        }
    }

    fun logout() {
        viewModelScope.launch(dispatchers.mainDispatcher) {
            postLoading()
            val resource = retailDataRepository.logout()
            if (resource.isSuccess()) {
                loginAnonymous()
            } else {
                postError(resource.error)
            }
        }
    }
}
