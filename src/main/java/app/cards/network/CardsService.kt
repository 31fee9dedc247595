/*
 * Declares the cards endpoints of a corporate data service as Retrofit suspend calls, each a POST
 * that sends one request model as its body. The paths are relative and resolve against the base
 * URL of whichever Retrofit instance creates this service, and every call has to run inside a
 * coroutine. Calls that return model lists are deserialized by that instance's converter. Calls
 * that return ResponseBody hand back the raw payload, which the caller must parse and close.
 */
package app.cards.network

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
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.response.AllCard
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.response.AuthorizedActiveCreditCardV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.response.AuthorizedActiveDebitCardV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.response.CardFutureInstallment
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.response.CardInstallment
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.response.CardInstallmentTransaction
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.response.CardBrisaVia
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.response.CardTurnover
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.response.GetCardBalance
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.response.SetCardInstallment
import retrofit2.http.Body
import retrofit2.http.POST
import okhttp3.ResponseBody

interface CardsService {
    /**
     * This is the only nullable return here: for a suspend method, Retrofit gives null for an
     * empty body instead of throwing, while the non-null list methods fail in that case.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/SetCardInstallmentsOTPV4")
    suspend fun setCardInstallments(
        @Body request: SetCardInstallments
    ): List<SetCardInstallment>?

    @POST("Protected/Services/DataServiceCorporate.svc/GetCardInstallmentTransactionsOTPV4")
    suspend fun getCardInstallmentTransactions(
        @Body request: GetCardInstallmentTransactions
    ): List<CardInstallmentTransaction>

    /**
     * Debit and credit card lists come from separate endpoints with distinct request and response
     * types; the credit counterpart is getAuthorizedActiveCreditCards.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/GetAuthorizedActiveDebitCardsOTPV4")
    suspend fun getAuthorizedActiveDebitCards(
        @Body request: GetAuthorizedActiveDebitCardsV4
    ): List<AuthorizedActiveDebitCardV4>

    /**
     * Future installments use a different endpoint and model than getCardInstallments, so the two
     * lists are fetched and mapped independently.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/GetCardFutureInstallmentsOTPV4")
    suspend fun getCardFutureInstallments(
        @Body request: GetCardFutureInstallments
    ): List<CardFutureInstallment>

    /**
     * The detail call returns ResponseBody, not a model list like getCardTurnover, and its path has the
     * OTPV4 suffix that the turnover path lacks.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/GetCardTurnoverDetailOTPV4")
    suspend fun getCardTurnoverDetail(
        @Body request: GetCardTurnoverDetail
    ): ResponseBody

    /**
     * Like the other ResponseBody calls, the body is not closed here; the caller must consume or
     * close it to release the connection.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/ManageRetailCardCustomName")
    suspend fun manageRetailCardCustomName(
        @Body request: ManageRetailCardCustomName
    ): ResponseBody

    /**
     * Activation and blocking (blockCardOTP) both return raw ResponseBody, so any result payload
     * is interpreted by the caller.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/ActivateCardOTPV4")
    suspend fun activateCardOTP(
        @Body request: ActivateCardOTPV4
    ): ResponseBody

    @POST("Protected/Services/DataServiceCorporate.svc/GetAuthorizedActiveCreditCardsOTPV4")
    suspend fun getAuthorizedActiveCreditCards(
        @Body request: GetAuthorizedActiveCreditCardsV4
    ): List<AuthorizedActiveCreditCardV4>

    /**
     * Unlike the detail call, this response is deserialized straight into CardTurnover models.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/GetCardTurnover")
    suspend fun getCardTurnover(
        @Body request: GetCardTurnover
    ): List<CardTurnover>

    @POST("Protected/Services/DataServiceCorporate.svc/BlockCardOTPV4")
    suspend fun blockCardOTP(
        @Body request: BlockCardOTPV4
    ): ResponseBody

    /**
     * The method name and the path differ; Retrofit sends only the path in the annotation, so
     * renaming the method leaves the endpoint unchanged.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/GetCardBalanceSOG")
    suspend fun getPrimaryCardBalance(
        @Body request: GetPrimaryCardBalance
    ): List<GetCardBalance>

    @POST("Protected/Services/DataServiceCorporate.svc/GetCardBrisaViaSOG")
    suspend fun getCardBrisaVia(
        @Body request: GetCardBrisaVia
    ): List<CardBrisaVia>

    /**
     * Reads the installments; setCardInstallments posts changes to a separate endpoint.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/GetCardInstallmentsOTPV4")
    suspend fun getCardInstallments(
        @Body request: GetCardInstallments
    ): List<CardInstallment>

    /**
     * The request type is GetAllPrimaryCardBalance even though the path fetches a card list
     * preview of AllCard entries; only this signature ties the two together.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/GetCardListPreviewSOG")
    suspend fun getCardListPreview(
        @Body request: GetAllPrimaryCardBalance
    ): List<AllCard>

}
