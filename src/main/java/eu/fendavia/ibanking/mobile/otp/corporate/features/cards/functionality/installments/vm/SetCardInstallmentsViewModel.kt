/*
 * Pays a card's future installments in parallel and publishes all results together. payAll posts a
 * loading state, then on the IO dispatcher builds one request per installment, starts each through
 * setCardInstallmentsAsync and awaits them all. The finished list, or null after a caught failure,
 * is posted as the view model's data.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.installments.vm

import app.cards.CardRepository
import androidx.lifecycle.viewModelScope
import app.viewmodel.ResourceViewModel
import com.seldedex.holos.data.common.DataResource
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.request.SetCardInstallments
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.response.CardFutureInstallment
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.response.SetCardInstallment
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class SetCardInstallmentsViewModel(private val repository: CardRepository) :
    ResourceViewModel<List<Pair<SetCardInstallments, DataResource<out List<SetCardInstallment>>>>>() {
    /**
     * Pairs the request with its repository response, so each posted outcome stays tied to the
     * installment that produced it.
     */
    private suspend fun setCardInstallmentsAsync(installments: SetCardInstallments): Pair<SetCardInstallments, DataResource<out List<SetCardInstallment>>> {
        return installments to repository.setCardInstallments(installments)
    }

    /**
     * Each installment becomes one request started with async, so the calls run at the same time;
     * awaitAll returns results in the input order, and an empty list posts an empty result.
     */
    fun payAll(cardId: String, list: List<CardFutureInstallment>) {
        postLoading()
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val result = try {
                    list.map {
                        SetCardInstallments(
                            cardId = cardId,
                            filterParam = linkedMapOf(
                                "DueDate" to it.installmentDueDate,
                                "InstallmentNumber" to it.installmentNumber,
                                "TransactionID" to it.cardTransactionId
                            )
                        ).apply {
                            // Display fields are copied from the installment with nulls turned
                            // into empty strings; note holds the currency.
                            selectedId = it.installmentNumber.orEmpty()
                            amount = it.installmentAmount.orEmpty()
                            fee = it.feeAmount.orEmpty()
                            note = it.currency.orEmpty()
                            label = it.installmentDueDate.orEmpty()
                        }.let { installments -> async { setCardInstallmentsAsync(installments) } }
                    }.awaitAll()
                } catch (th: Throwable) {
                    Timber.d(th)
                    // A caught throwable replaces the whole result with null, so results that had
                    // already finished are discarded.
                    null
                }
                postData(result)
            }
        }
    }
}
