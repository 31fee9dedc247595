package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.limitsAndChannels

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.MutableLiveData
import app.viewmodel.request
import cards.CardsViewModel
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.local.model.CardItem
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.request.GetPrimaryCardBalance

/** The bank could not be reached (no answer, no message). */
object Failure

/** The bank refused the card's limits with [message]. */
class TransactionLimitsError(val message: String?)

/** The screen's own error texts. */
object Errors {
    val errorApiFailure = R.string.error_api_failure
}

/** An error dialog with [message]; its button closes it and runs [functionality]. */
fun error(context: Context, message: String, functionality: () -> Unit) {
    AlertDialog.Builder(context)
        .setMessage(message)
        .setCancelable(false)
        .setPositiveButton(android.R.string.ok) { _, _ -> functionality() }
        .show()
}

/**
 * After [card]'s limits or channels were changed (a [cards.CardsEvent.CardUpdateEvent]), reloads
 * the card from the bank (GetCardBalanceSOG) onto the view model's state. Only a change confirmed
 * with a valid one-time password reached the bank, so only then is there anything to reload. A
 * refusal with the bank's message posts [TransactionLimitsError], one without posts [Failure].
 */
fun CardsViewModel.refreshLimitsAndChannels(card: CardItem, isOtpValid: Boolean) {
    if (!isOtpValid) return
    request {
        val result = repository.getPrimaryCardBalance(GetPrimaryCardBalance(card.cardID))
        if (result.isSuccess()) {
            postResource(result)
        } else {
            val message = result.error?.message
            @Suppress("UNCHECKED_CAST")
            (liveData as MutableLiveData<Any>).postValue(if (message.isNullOrBlank()) Failure else TransactionLimitsError(message))
        }
    }
}
