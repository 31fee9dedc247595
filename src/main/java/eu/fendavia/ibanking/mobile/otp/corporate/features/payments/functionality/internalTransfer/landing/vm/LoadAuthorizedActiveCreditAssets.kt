/*
 * Loads the authorized active credit accounts and credit cards for the internal transfer landing
 * screen and posts them as one list of AuthorizedActiveCreditAssets. The extension launches a
 * coroutine in viewModelScope and stores it in job. It waits, then queries the accounts and cards
 * repositories concurrently and maps each successful result into the shared asset type. Accounts
 * always come before cards in the posted list, and a source whose result is not a success adds
 * nothing.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.landing.vm

import androidx.lifecycle.viewModelScope
import com.seldedex.holos.data.common.DataResource
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request.GetAuthorizedActiveCreditAccountsV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.response.AuthorizedActiveCreditAccount
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.request.GetAuthorizedActiveCreditCardsV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.response.AuthorizedActiveCreditCardV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.landing.model.AssetType
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.landing.model.response.AuthorizedActiveCreditAssets
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.formatAccountNumber
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.formatCardNumber
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal fun AuthorizedActiveCreditAssetsViewModel.getAuthorizedActiveCreditAssets(
    delay: Long,
    accountNumberFilter: String,
    orderTypeName: String,
    productCodeCore: String
) {
    // The new coroutine overwrites the reference in job on each call; this function does not
    // cancel the previous one.
    job = viewModelScope.launch {

        // Waits the given number of milliseconds before any request, for example 300 for 300 ms;
        // cancelling job during this wait means neither repository is called.
        delay(delay)

        // coroutineScope suspends until both async children finish; if either throws, the other is
        // cancelled and the exception propagates, so postData is not reached.
        coroutineScope {

            val response: MutableList<AuthorizedActiveCreditAssets> =
                mutableListOf()

            // Accounts and cards are requested in parallel, then merged in that order.
            val loadAccounts: Deferred<DataResource<out List<AuthorizedActiveCreditAccount>?>> = async {
                val request: GetAuthorizedActiveCreditAccountsV4 =
                    GetAuthorizedActiveCreditAccountsV4(
                        accountNumberFilter,
                        orderTypeName,
                        productCodeCore
                    )
                accountsRepository.getAuthorizedCreditAccounts(request)
            }
            val loadCards: Deferred<DataResource<out List<AuthorizedActiveCreditCardV4>?>> = async {
                // The card request gets productCodeCore and orderTypeName, but accountNumberFilter
                // is not passed to it.
                val request: GetAuthorizedActiveCreditCardsV4 =
                    GetAuthorizedActiveCreditCardsV4(
                        productCodeCore,
                        orderTypeName,
                        ""
                    )
                cardsRepository.getAuthorizedActiveCreditCards(request)
            }


            // Accounts are awaited first while the card request keeps running, which fixes the
            // accounts-then-cards order in response.
            val awaitedAccounts: DataResource<out List<AuthorizedActiveCreditAccount>?> = loadAccounts.await()
            if (awaitedAccounts.isSuccess()) {
                val loadedAccounts: List<AuthorizedActiveCreditAccount>? =
                    awaitedAccounts.data
                // A success with null data skips the mapping and adds nothing, the same as an
                // empty list.
                val onSuccess: List<AuthorizedActiveCreditAssets>? = loadedAccounts?.map {
                    AuthorizedActiveCreditAssets(
                        AssetType.CREDIT_ACCOUNT,
                        it.accountCustomName,
                        it.accountID,
                        null,
                        it.accountName,
                        it.accountNumber,
                        formatAccountNumber(it.accountNumber),
                        it.accountType,
                        it.availableBalance,
                        it.currencyCode,
                        it.currencyCodeNumeric,
                        it.description,
                        it.productCodeCore
                    )
                }
                if (onSuccess != null) response.addAll(onSuccess)
            }
            val awaitedCreditCards: DataResource<out List<AuthorizedActiveCreditCardV4>?> = loadCards.await()
            if (awaitedCreditCards.isSuccess()) {
                val loadedCards: List<AuthorizedActiveCreditCardV4>? =
                    awaitedCreditCards.data
                val onSuccess: List<AuthorizedActiveCreditAssets>? = loadedCards?.map {
                    // For cards, customName fills both name slots. protectedCardID is the
                    // formatted display number. cardTypeDescription and cardType go into the
                    // description and product-code positions.
                    AuthorizedActiveCreditAssets(
                        AssetType.CREDIT_CARD,
                        it.customName,
                        it.cardID,
                        it.protectedCardID,
                        it.customName,
                        it.accountNumber,
                        formatCardNumber(it.protectedCardID),
                        it.newAccountType,
                        it.availableBalance,
                        it.currencyCode,
                        it.currencyCodeNumeric,
                        it.cardTypeDescription,
                        it.cardType
                    )
                }
                if (onSuccess != null) response.addAll(onSuccess)
            }
            // Skips posting if job was cancelled meanwhile; otherwise the list is posted even when
            // empty because both sources failed.
            if (isActive) postData(response)
        }

    }
}
