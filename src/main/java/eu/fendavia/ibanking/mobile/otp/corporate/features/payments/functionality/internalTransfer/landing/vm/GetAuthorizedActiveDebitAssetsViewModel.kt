/*
 * Loads the debit sources usable for a given order type by fetching authorized accounts and cards
 * in parallel and merging them into one list of AuthorizedActiveDebitAssets. Both requests run as
 * children of a single coroutineScope inside viewModelScope. Results are awaited in a fixed order,
 * so accounts always precede cards. Each successful response is mapped field by field into the
 * shared asset shape, and slots a source lacks get an empty string or null. The merged list
 * reaches ResourceViewModel through postData only while the coroutine is still active.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.landing.vm

import accounts3.AccountsRemoteSource
import androidx.lifecycle.viewModelScope
import app.cards.CardRepository
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request.GetAuthorizedActiveDebitAccountsSOGV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.request.GetAuthorizedActiveDebitCardsV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.landing.model.AssetType
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.landing.model.response.AuthorizedActiveDebitAssets
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.formatAccountNumber
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.formatCardNumber
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.viewmodel.ResourceViewModel

class GetAuthorizedActiveDebitAssetsViewModel(
    private val accountsRepository: AccountsRemoteSource,
    private val cardsRepository: CardRepository
) : ResourceViewModel<List<AuthorizedActiveDebitAssets>>() {

    /**
     * orderTypeName is passed unchanged to both requests, so accounts and cards are filtered for
     * the same order type.
     */
    fun getAuthorizedActiveDebitAssets(orderTypeName: String) {
        // The launched coroutine is stored in job, a field inherited from ResourceViewModel.
        job = viewModelScope.launch {
            // coroutineScope makes both async calls children of one scope: if either request
            // throws, the sibling is cancelled and the exception leaves the launch, so nothing is
            // posted.
            coroutineScope {
                val result: MutableList<AuthorizedActiveDebitAssets> = mutableListOf()

                // Accounts and cards are requested concurrently; accounts are added first.
                val accountsDeferred = async {
                    accountsRepository.getAuthorizedDebitAccounts(
                        GetAuthorizedActiveDebitAccountsSOGV4(orderTypeName = orderTypeName)
                    )
                }

                val cardsDeferred = async {
                    cardsRepository.getAuthorizedActiveDebitCards(
                        GetAuthorizedActiveDebitCardsV4(orderTypeName = orderTypeName)
                    )
                }

                val debitAccountsAwait = accountsDeferred.await()
                // A failed account response is skipped without being reported; cards may still be
                // added, and if both responses fail an empty list is posted.
                if (debitAccountsAwait.isSuccess()) {
                    val data = debitAccountsAwait.data
                    // A null data list adds no entries.
                    data?.forEach {
                        // Accounts have no protected card ID, so that slot is empty. The display
                        // number comes from the account number.
                        val authorizedActiveDebitAssets = AuthorizedActiveDebitAssets(
                            AssetType.DEBIT_ACCOUNT,
                            it.accountCustomName,
                            it.accountID,
                            "",
                            it.accountName,
                            it.accountNumber,
                            formatAccountNumber(it.accountNumber),
                            it.accountType,
                            it.availableBalance,
                            it.balance,
                            it.currencyCode,
                            it.currencyCodeNumeric,
                            it.accountDescription,
                            it.productCodeCore
                        )
                        result.add(authorizedActiveDebitAssets)
                    }
                }

                // Cards are awaited only after accounts are mapped, which fixes the order; two
                // accounts and one card give indices 0 and 1 for accounts and 2 for the card,
                // whichever response arrived first.
                val debitCardsAwait = cardsDeferred.await()
                if (debitCardsAwait.isSuccess()) {
                    val data = debitCardsAwait.data
                    data?.forEach {
                        // Cards use the same constructor order: account name and balance are null,
                        // the display number is formatted from protectedCardID, the type comes
                        // from newAccountType, and the last slot holds cardType where accounts put
                        // productCodeCore.
                        val authorizedActiveDebitAssets = AuthorizedActiveDebitAssets(
                            AssetType.DEBIT_CARD,
                            it.customName,
                            it.cardID,
                            it.protectedCardID,
                            null,
                            it.accountNumber,
                            formatCardNumber(it.protectedCardID),
                            it.newAccountType,
                            it.availableBalance,
                            null,
                            it.currencyCode,
                            it.currencyCodeNumeric,
                            it.cardTypeDescription,
                            it.cardType
                        )
                        result.add(authorizedActiveDebitAssets)
                    }
                }

                // If the scope was cancelled, isActive is false and the built list is discarded
                // instead of posted.
                if (isActive) postData(result)
            }
        }
    }
}
