/*
 * Implements the card repository contract by passing each request straight to the card data source
 * and wrapping the result in a DataResource. Every method follows one pattern: it creates a fresh
 * anonymous DataResolver bound to the shared dispatcher, overrides fetch with a single data-source
 * call, and then calls build() and getResource() in that order to produce the returned value.
 * Nothing here caches or transforms results, and the class holds no mutable state. Calls can
 * therefore be made in any order, and each one starts its own data-source call. Requests are
 * forwarded unchanged; getCards is the only method that takes none.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.repository

import app.cards.CardRepository
import app.cards.api.CardsDataSource
import com.seldedex.holos.data.common.DataResolver
import com.seldedex.holos.data.common.DataResource
import com.seldedex.holos.data.local.dao.SystemParamsDao
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.local.model.CardItem
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.local.model.CardTurnoverItem
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.request.ActivateCardOTPV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.request.BlockCardOTPV4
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
import kotlinx.coroutines.CoroutineDispatcher
import okhttp3.ResponseBody

/**
 * The dispatcher is stored once and handed to every resolver this class builds. systemParamsDao is
 * a plain constructor parameter, not a property, so the methods below cannot reach it.
 */
class CardsRepositoryImpl(
    val dataSource: CardsDataSource,
    systemParamsDao: SystemParamsDao,
    val dispatcher: CoroutineDispatcher
) : CardRepository {


    /**
     * The resource wraps whatever list dataSource.setCardInstallments yields. The request is
     * passed through with no checks on its fields.
     */
    override suspend fun setCardInstallments(request: SetCardInstallments): DataResource<List<SetCardInstallment>> {
        // A new resolver object is created on every call, so no state from an earlier request
        // carries into this one.
        return object : DataResolver<List<SetCardInstallment>>(dispatcher) {
            override suspend fun fetch(): List<SetCardInstallment> {
                // fetch is the only member overridden. getResource() is called on the value
                // build() returns, so the resolver is always built before its resource is read.
                return dataSource.setCardInstallments(request)
            }
        }.build().getResource()
    }

    /**
     * Follows the same delegation pattern as setCardInstallments: the transaction request goes to
     * the data source unchanged and the list comes back wrapped.
     */
    override suspend fun getCardInstallmentTransactions(request: GetCardInstallmentTransactions): DataResource<List<CardInstallmentTransaction>> {
        return object : DataResolver<List<CardInstallmentTransaction>>(dispatcher) {
            override suspend fun fetch(): List<CardInstallmentTransaction> {
                return dataSource.getCardInstallmentTransactions(request)
            }
        }.build().getResource()
    }

    /**
     * Debit and credit cards use separate request and response types, so each list comes from its
     * own data-source call rather than one combined lookup.
     */
    override suspend fun getAuthorizedActiveDebitCards(request: GetAuthorizedActiveDebitCardsV4): DataResource<List<AuthorizedActiveDebitCardV4>> {
        return object : DataResolver<List<AuthorizedActiveDebitCardV4>>(dispatcher) {
            override suspend fun fetch(): List<AuthorizedActiveDebitCardV4> {
                return dataSource.getAuthorizedActiveDebitCards(request)
            }
        }.build().getResource()
    }

    /**
     * Future installments use their own request type and data-source call, separate from
     * getCardInstallments below. A caller needing both must make two calls.
     */
    override suspend fun getCardFutureInstallments(request: GetCardFutureInstallments): DataResource<List<CardFutureInstallment>> {
        return object : DataResolver<List<CardFutureInstallment>>(dispatcher) {
            override suspend fun fetch(): List<CardFutureInstallment> {
                return dataSource.getCardFutureInstallments(request)
            }
        }.build().getResource()
    }

    /**
     * The detail list is typed as ProductDetails rather than a card-specific model, so callers get
     * the shared details model straight from the data source.
     */
    override suspend fun getCardTurnoverDetail(request: GetCardTurnoverDetail): DataResource<List<ProductDetails>> {
        return object : DataResolver<List<ProductDetails>>(dispatcher) {
            override suspend fun fetch(): List<ProductDetails> {
                return dataSource.getCardTurnoverDetail(request)
            }
        }.build().getResource()
    }

    /**
     * Returns only the ResponseBody of the rename. No card list is reloaded here.
     */
    override suspend fun manageRetailCardCustomName(request: ManageRetailCardCustomName): DataResource<ResponseBody> {
        // The result is the raw OkHttp ResponseBody, so the resource carries an unparsed body and
        // interpreting it is up to the caller.
        return object : DataResolver<ResponseBody>(dispatcher) {
            override suspend fun fetch(): ResponseBody {
                return dataSource.manageRetailCardCustomName(request)
            }
        }.build().getResource()
    }

    override suspend fun activateCard(request: ActivateCardOTPV4): DataResource<ResponseBody> {
        return object : DataResolver<ResponseBody>(dispatcher) {
            override suspend fun fetch(): ResponseBody {
                // Although the method is named activateCard, it delegates to activateCardOtp and
                // passes the ActivateCardOTPV4 request as is.
                return dataSource.activateCardOtp(request)
            }
        }.build().getResource()
    }

    /**
     * This is the credit-card counterpart of getAuthorizedActiveDebitCards. It returns
     * AuthorizedActiveCreditCardV4 items, which callers cannot mix with the debit list without
     * mapping.
     */
    override suspend fun getAuthorizedActiveCreditCards(request: GetAuthorizedActiveCreditCardsV4): DataResource<List<AuthorizedActiveCreditCardV4>> {
        return object : DataResolver<List<AuthorizedActiveCreditCardV4>>(dispatcher) {
            override suspend fun fetch(): List<AuthorizedActiveCreditCardV4> {
                return dataSource.getAuthorizedActiveCreditCards(request)
            }
        }.build().getResource()
    }

    /**
     * Turnover comes back as the local CardTurnoverItem model. Details for an entry come from the
     * separate getCardTurnoverDetail call.
     */
    override suspend fun getCardTurnover(request: GetCardTurnover): DataResource<List<CardTurnoverItem>> {
        return object : DataResolver<List<CardTurnoverItem>>(dispatcher) {
            override suspend fun fetch(): List<CardTurnoverItem> {
                return dataSource.getCardTurnover(request)
            }
        }.build().getResource()
    }

    override suspend fun blockCard(request: BlockCardOTPV4): DataResource<ResponseBody> {
        return object : DataResolver<ResponseBody>(dispatcher) {
            override suspend fun fetch(): ResponseBody {
                // This mirrors activateCard: blockCard delegates to blockCardOtp, and the raw
                // ResponseBody is the only result, so no card list is refreshed here.
                return dataSource.blockCardOtp(request)
            }
        }.build().getResource()
    }

    /**
     * The balance result is typed as a list; this method does not pick out a single element, so
     * callers choose which entry to use.
     */
    override suspend fun getPrimaryCardBalance(request: GetPrimaryCardBalance): DataResource<List<GetCardBalance>> {
        return object : DataResolver<List<GetCardBalance>>(dispatcher) {
            override suspend fun fetch(): List<GetCardBalance> {
                return dataSource.getPrimaryCardBalance(request)
            }
        }.build().getResource()
    }

    /**
     * The request type and list type are taken straight from the data source, with no mapping
     * between them at this layer.
     */
    override suspend fun getCardBrisaVia(request: GetCardBrisaVia): DataResource<List<CardBrisaVia>> {
        return object : DataResolver<List<CardBrisaVia>>(dispatcher) {
            override suspend fun fetch(): List<CardBrisaVia> {
                return dataSource.getCardBrisaVia(request)
            }
        }.build().getResource()
    }

    /**
     * Installments and installment transactions are fetched separately, so showing both needs two
     * repository calls.
     */
    override suspend fun getCardInstallments(request: GetCardInstallments): DataResource<List<CardInstallment>> {
        return object : DataResolver<List<CardInstallment>>(dispatcher) {
            override suspend fun fetch(): List<CardInstallment> {
                return dataSource.getCardInstallments(request)
            }
        }.build().getResource()
    }

    /**
     * There is no request argument, so the data source alone decides which cards are returned as
     * local CardItem models.
     */
    override suspend fun getCards(): DataResource<List<CardItem>> {
        return object : DataResolver<List<CardItem>>(dispatcher) {
            override suspend fun fetch(): List<CardItem> {
                return dataSource.getCards()
            }
        }.build().getResource()
    }


}
