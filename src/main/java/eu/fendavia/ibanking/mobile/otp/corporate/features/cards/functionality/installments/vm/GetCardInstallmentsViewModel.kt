/*
 * Loads card installments from CardRepository for the given request and posts them into the
 * ResourceViewModel state. It posts a loading state before the repository call and the returned
 * resource after it.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.installments.vm

import androidx.lifecycle.viewModelScope
import app.cards.CardRepository
import app.viewmodel.ResourceViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.request.GetCardInstallments
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.response.CardInstallment
import kotlinx.coroutines.launch
import timber.log.Timber

class GetCardInstallmentsViewModel(private val repository: CardRepository) :
    ResourceViewModel<List<CardInstallment>>() {

    fun getCardInstallments2(installment: GetCardInstallments) {
        // The debug log line is written at once, before the coroutine starts.
        Timber.d("getCardInstallments()")
        viewModelScope.launch {
            postLoading()
            // The returned resource is posted as it is, with no mapping.
            repository.getCardInstallments(installment).also {
                postResource(it)
            }
        }
    }
}
