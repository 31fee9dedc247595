package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.installments.vm

import app.cards.CardRepository
import androidx.lifecycle.viewModelScope
import app.viewmodel.ResourceViewModel
import com.seldedex.holos.data.common.DataResource
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.request.SetCardInstallments
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.response.CardFutureInstallment
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.response.SetCardInstallment
import g7.runOnIo
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import logging.Logger

class SetCardInstallmentsViewModel(private val repository: CardRepository) :
    ResourceViewModel<List<Pair<SetCardInstallments, DataResource<List<SetCardInstallment>>>>>() {
    /**
     * Each response stays paired with the request that produced it, so callers can tell which
     * installment each result belongs to.
     */
    private suspend fun setCardInstallmentsAsync(installments: SetCardInstallments): Pair<SetCardInstallments, DataResource<List<SetCardInstallment>>> {
        return installments to repository.setCardInstallments(installments)
    }

    fun payAll(cardId: String, list: List<CardFutureInstallment>) {
        // Loading is posted before the work starts, so observers see it before any result.
        postLoading()
        viewModelScope.launch {
            runOnIo {
                val result = try {
                    // One request per installment, all started concurrently with async; awaitAll
                    // returns results in the order of the input list. An empty list posts an empty
                    // list.
                    list.map {
                        SetCardInstallments(
                            cardId = cardId,
                            parameters = linkedMapOf(
                                "DueDate" to it.installmentDueDate,
                                "InstallmentNumber" to it.installmentNumber,
                                "TransactionID" to it.cardTransactionId
                            )
                        ).apply {
                            selectedId = it.installmentNumber
                            amount = it.installmentAmount
                            fee = it.feeAmount
                            note = it.currency
                            label = it.installmentDueDate
                        }.let { installments -> async { setCardInstallmentsAsync(installments) } }
                    }.awaitAll()
                } catch (th: Throwable) {
                    Logger.log(th)
                    // Any single failure discards every result and posts null instead of partial
                    // data.
                    null
                }
                postData(result)
            }
        }
    }
}
