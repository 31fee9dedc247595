/*
 * Waits a caller-given time, then fetches authorized active credit accounts through
 * AccountsRemoteSource and publishes them as the resource, with no loading state posted.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.vm

import app.viewmodel.ResourceViewModel
import app.viewmodel.request

import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request.GetAuthorizedActiveCreditAccountsV4

import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

import accounts3.AccountsRemoteSource
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.response.AuthorizedActiveCreditAccount

class GetAuthorizedActiveCreditAccountsViewModel(
    private val repository: AccountsRemoteSource
) : ResourceViewModel<List<AuthorizedActiveCreditAccount>>() {

    fun getAuthorizedActiveCreditAccounts(
        delay: Long,
        request: GetAuthorizedActiveCreditAccountsV4
    ) = request {
        // The delay is in milliseconds; a cancel during the wait ends the block at delay, and
        // isActive skips the remote call if cancellation lands just after.
        delay(delay)
        if (isActive) postResource(repository.getAuthorizedCreditAccounts(request))
    }
}
