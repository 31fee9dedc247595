package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.landing.vm

import accounts3.AccountsRemoteSource
import app.cards.CardRepository
import app.viewmodel.ResourceViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.landing.model.response.AuthorizedActiveCreditAssets

/**
 * The credit side of an internal transfer: the accounts and cards money may go to, loaded by
 * getAuthorizedActiveCreditAssets.
 */
class AuthorizedActiveCreditAssetsViewModel(
    val accountsRepository: AccountsRemoteSource,
    val cardsRepository: CardRepository
) : ResourceViewModel<List<AuthorizedActiveCreditAssets>>()
