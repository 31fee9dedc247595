/*
 * Fetches authorized debit accounts for the "EXCBUY" and "EXCSELL" request codes in parallel and
 * posts their merged list as this view model's resource data.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.landing.vm

import androidx.lifecycle.viewModelScope
import app.viewmodel.ResourceViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request.GetAuthorizedActiveDebitAccountsSOGV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.response.AuthorizedActiveDebitAccount
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import accounts3.AccountsRemoteSource

class SoldaZoDebitAccountsViewModel(private val accountsRepository: AccountsRemoteSource) :
    ResourceViewModel<List<AuthorizedActiveDebitAccount>>() {

    fun getDebitAccounts() {
        job = viewModelScope.launch {
            coroutineScope {

                val accounts = ArrayList<AuthorizedActiveDebitAccount>()

                // Both async blocks start before either is awaited, so the two remote calls run
                // concurrently inside the same coroutineScope.
                val buyRequest = async {
                    accountsRepository.getAuthorizedDebitAccounts(
                        GetAuthorizedActiveDebitAccountsSOGV4(
                            "EXCBUY"
                        )
                    )
                }
                val sellRequest = async {
                    accountsRepository.getAuthorizedDebitAccounts(
                        GetAuthorizedActiveDebitAccountsSOGV4(
                            "EXCSELL"
                        )
                    )
                }

                // Buy accounts are always added before sell accounts, whatever order the calls
                // finish in; a result that is not successful or has null data adds nothing.
                val buyResult = buyRequest.await()
                if (buyResult.isSuccess()) buyResult.data?.let { accounts.addAll(it) }
                val sellResult = sellRequest.await()
                if (sellResult.isSuccess()) sellResult.data?.let { accounts.addAll(it) }

                // The list is posted even when empty and is not deduplicated, so 2 buy accounts
                // plus 3 sell accounts give 5 entries.
                postData(accounts)
            }
        }
    }
}
