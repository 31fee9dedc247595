/*
 * Implements the cards data source on top of CardsService, passing each typed request straight to
 * the matching service call and mostly returning its result unchanged. Three calls reshape data.
 * Turnover detail reads the raw response body as text and gives it, with the request's grid name,
 * to the injected mapper. Turnover rows are copied into CardTurnoverItem. The card list goes
 * through a mapper function called on the CardsDataMapper type rather than the injected instance.
 * Only the two constructor collaborators are held, so the methods share no mutable state and need
 * no call order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote

import app.cards.api.CardsDataSource
import app.cards.network.CardsService
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.CardsDataMapper
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.local.model.CardItem
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.local.model.CardTurnoverItem
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.request.ActivateCardOTPV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.request.BlockCardOTPV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.request.GetAllPrimaryCardBalance
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.request.GetAuthorizedActiveCreditCardsV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.request.GetAuthorizedActiveDebitCardsV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.request.GetCardFutureInstallments
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.request.GetCardInstallmentTransactions
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.request.GetCardInstallments
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.request.GetCardBrisaVia
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.request.GetCardTurnover
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.request.GetCardTurnoverDetail
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.request.GetPrimaryCardBalance
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.request.ManageRetailCardCustomName
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.request.SetCardInstallments
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.response.AuthorizedActiveCreditCardV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.response.AuthorizedActiveDebitCardV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.response.CardFutureInstallment
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.response.CardInstallment
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.response.CardInstallmentTransaction
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.response.CardBrisaVia
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.response.GetCardBalance
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.response.SetCardInstallment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.details.model.ProductDetails
import okhttp3.ResponseBody

/**
 * Remote implementation of CardsDataSource. Every network call goes through service, and
 * cardsMapper is used only by getCardTurnoverDetail.
 */
class RemoteCardsDataSource (
    private val service: CardsService,
    private val cardsMapper: CardsDataMapper
) : CardsDataSource {
    /**
     * Builds ProductDetails from an untyped response, because the service returns a raw body here
     * instead of a parsed model.
     */
    override suspend fun getCardTurnoverDetail(detail: GetCardTurnoverDetail): List<ProductDetails> {
        // string() reads the whole body into memory and consumes it, so the body cannot be read a
        // second time after this call.
        return cardsMapper.mapCardTurnoverDetailToProductDetails(
            detail.gridName,
            service.getCardTurnoverDetail(detail).string()
        )
    }

    /**
     * The declared return type allows null, but this code only returns a mapped list or an empty
     * list.
     */
    override suspend fun getCardTurnover(turnover: GetCardTurnover): List<CardTurnoverItem>? {
        val cardTurnover = service.getCardTurnover(turnover)
        if (cardTurnover.isNotEmpty()) {
            // Arguments are passed by position, so they must follow CardTurnoverItem's constructor
            // order. Swapping two fields of the same type, such as debitAmount and creditAmount,
            // would still compile but store the values in the wrong fields.
            return cardTurnover.map {
                CardTurnoverItem(
                    it.currentBalance,
                    it.currencyCode,
                    it.currencyCodeNumeric,
                    it.cardID,
                    it.originalCurrencyAmount,
                    it.debitAmount,
                    it.creditAmount,
                    it.previousBalance,
                    it.reference,
                    it.supplementaryCardNumber,
                    it.description,
                    it.customName,
                    it.valueDate,
                    it.cardNumber,
                    it.processedDate,
                    it.status
                )
            }

        }
        // Reached when the service returns no rows, so callers get an empty list rather than null.
        return emptyList()
    }

    override suspend fun setCardInstallments(installments: SetCardInstallments): List<SetCardInstallment> {
        // orEmpty turns a null result from the service into an empty list, so callers never have
        // to check for null here.
        return service.setCardInstallments(installments).orEmpty()
    }

    override suspend fun getCardInstallmentTransactions(transactions: GetCardInstallmentTransactions): List<CardInstallmentTransaction> {
        // Passed through as is, with no null or empty handling, unlike setCardInstallments above.
        return service.getCardInstallmentTransactions(transactions)
    }

    override suspend fun getAuthorizedActiveDebitCards(request: GetAuthorizedActiveDebitCardsV4): List<AuthorizedActiveDebitCardV4> {
        val authorizedActiveDebitCardV4s = service.getAuthorizedActiveDebitCards(request)
        // Both branches give callers an empty list when there are no cards. The service's own list
        // is returned only when it has items.
        if (authorizedActiveDebitCardV4s.isNotEmpty()) {
            return authorizedActiveDebitCardV4s
        }
        return emptyList()
    }

    override suspend fun getCardFutureInstallments(installments: GetCardFutureInstallments): List<CardFutureInstallment> {
        return service.getCardFutureInstallments(installments)
    }

    /**
     * The raw ResponseBody goes back to the caller, which is responsible for reading and closing
     * it.
     */
    override suspend fun manageRetailCardCustomName(name: ManageRetailCardCustomName): ResponseBody {
        return service.manageRetailCardCustomName(name)
    }

    /**
     * Returns the unparsed service response. Interpreting the result of the activation step is
     * left to the caller.
     */
    override suspend fun activateCardOtp(otp: ActivateCardOTPV4): ResponseBody {
        return service.activateCardOTP(otp)
    }

    override suspend fun getAuthorizedActiveCreditCards(request: GetAuthorizedActiveCreditCardsV4): List<AuthorizedActiveCreditCardV4> {
        // Same shape as the debit card lookup: a non-empty service list is returned as is,
        // otherwise an empty list.
        val authorizedActiveCreditCards = service.getAuthorizedActiveCreditCards(request)
        if (authorizedActiveCreditCards.isNotEmpty()) {
            return authorizedActiveCreditCards
        }
        return emptyList()
    }

    override suspend fun blockCardOtp(otp: BlockCardOTPV4): ResponseBody {
        // Like activateCardOtp, this returns the raw body without checking it here.
        return service.blockCardOTP(otp)
    }

    override suspend fun getPrimaryCardBalance(balance: GetPrimaryCardBalance): List<GetCardBalance> {
        return service.getPrimaryCardBalance(balance)
    }

    override suspend fun getCardBrisaVia(funds: GetCardBrisaVia): List<CardBrisaVia> {
        return service.getCardBrisaVia(funds)
    }

    override suspend fun getCardInstallments(installments: GetCardInstallments): List<CardInstallment> {
        return service.getCardInstallments(installments)
    }

    override suspend fun getCards(): List<CardItem> {
        // A new GetAllPrimaryCardBalance is created with its default values on every call, so the
        // request takes no parameters from the caller.
        return CardsDataMapper.mapGetAllPrimaryCardBalance(
            service.getCardListPreview(GetAllPrimaryCardBalance())
        )
    }
}
