package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.blockCard

import androidx.lifecycle.viewModelScope
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.blockCard.BlockCardViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.request.BlockCardOTPV4
import kotlinx.coroutines.launch
import navigation.NavigationActions

/**
 * Loading is posted first. On success, liveData emits and BlockCardBottomSheet navigates; on
 * failure, the response error is posted.
 */
fun BlockCardViewModel.blockCard(
    cardId: String,
) {
    viewModelScope.launch {
        postLoading()
        val response = repository.blockCard(
            BlockCardOTPV4(cardId),
        )
        if (response.isSuccess) {
            NavigationActions.navigate(null, liveData)
        } else {
            postError(response.error)
        }
    }
}
