/*
 * Keeps the data from one refreshMessages call on the message API: registerUser launches that call
 * on the main dispatcher and stores the result's data only when it succeeds.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.di.vm

import androidx.lifecycle.viewModelScope
import app.core2.AppDispatchers
import app.messages.MessageApi
import app.viewmodel.ResourceViewModel
import kotlinx.coroutines.launch

internal class RegisterUserViewModel(
    private val repository: MessageApi,
    private val dispatchers: AppDispatchers
) : ResourceViewModel<Any>() {

    /** What the mailbox's registration of the user answered; null until it succeeded. */
    var registrationData: Any? = null

    fun registerUser() {
        viewModelScope.launch(dispatchers.mainDispatcher) {
            val result = repository.refreshMessages()
            // A failed result leaves registrationData as it was.
            if (result.isSuccess()) registrationData = result.data
        }
    }
}
