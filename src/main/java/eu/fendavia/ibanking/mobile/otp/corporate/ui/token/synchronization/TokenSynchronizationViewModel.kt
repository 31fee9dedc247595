package eu.fendavia.ibanking.mobile.otp.corporate.ui.token.synchronization

import app.core2.AppDispatchers
import app.viewmodel.ResourceViewModel
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import repository.TokenRepository

/**
 * The server time for the token's clock synchronization: TokenSynchronizationFragment syncs the
 * token with the time it posts.
 */
class TokenSynchronizationViewModel(
    private val tokenRepository: TokenRepository,
    private val dispatchers: AppDispatchers,
) : ResourceViewModel<String>() {

    fun getServerTime() {
        postLoading()
        job = viewModelScope.launch(dispatchers.mainDispatcher) {
            postResource(tokenRepository.getServerTime())
        }
    }

    /** Asks for the server time again; the fragment synchronizes the token with it. */
    fun synchronizeToken() = getServerTime()
}
