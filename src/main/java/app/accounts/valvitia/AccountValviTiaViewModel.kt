/*
 * Fetches transactional ValviTia accounts through AccountsRemoteSource and publishes the list as
 * this view model's resource.
 */
package app.accounts.valvitia

import app.viewmodel.ResourceViewModel
import app.viewmodel.request

import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request.GetTransactionalAccountValviTia

import accounts3.AccountsRemoteSource
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.response.TransactionalAccountValviTia

class AccountValviTiaViewModel(
    private val repository: AccountsRemoteSource
) : ResourceViewModel<List<TransactionalAccountValviTia>>() {

    fun getTransactionalAccountValviTia(
        request: GetTransactionalAccountValviTia
    ) = request {
        // Posted before the remote call, so observers see a loading state while it runs.
        postLoading()
        postResource(repository.getValviTia(request))
    }
}
