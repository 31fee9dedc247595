/*
 * Declares the Retrofit endpoints of one corporate data service, each a suspend POST whose
 * relative path ends in the operation name. Retrofit builds the implementation from these
 * annotations and resolves every path against its base URL. Methods that take a request model send
 * it as the body, serialized by the converter registered on the Retrofit instance. Responses come
 * back in one of three forms: a list of typed models, a plain list of strings, or a raw
 * ResponseBody that the caller must read itself. With a non-Response return type, Retrofit throws
 * HttpException for a non-2xx status instead of returning a value.
 */
package accounts.api

import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.domain.model.TransactionalAccountBrisaVia
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request.GetAccountBalance
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request.GetAccountReservationsDataSOG
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request.GetAccountTurnover
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request.GetAccountTurnoverDetailsRSDSOG
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request.GetAllDownloadedAccountStatement
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request.GetAuthorizedActiveCreditAccountsV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request.GetAuthorizedActiveDebitAccountsSOGV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request.GetPdfAccountStatementList
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request.GetPdfAccountTurnover
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request.GetSwiftInstructionSOGRequest
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request.GetTransactionalAccountValviTia
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request.GetXmlAccountTurnover
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request.ManageAccountCustomName
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.response.AccountStatement
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.response.AllAccountBalance
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.response.AuthorizedActiveCreditAccountsV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.response.GetAccountTurnoverDetailsRSDSOGResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.response.GetAccountTurnoverResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.response.GetAuthorizedActiveDebitAccountsSOGV4Response
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.response.TransactionalAccountValviTia
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The paths have no leading slash, so Retrofit appends them to the base URL path rather than
 * replacing it.
 */
interface AccountsDataApi {
    /**
     * This is the only call without a body, and its result is nested: an outer list whose elements
     * are lists of balances, left for the caller to flatten or group.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/GetAllAccountBalance")
    suspend fun getAllAccountBalances(): List<List<AllAccountBalance>>

    /**
     * Suspends until the whole response has been read and converted into the list.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/GetAccountTurnover")
    suspend fun getTurnover(
        @Body bodyRequest: GetAccountTurnover
    ): List<GetAccountTurnoverResponse>

    /**
     * Returns okhttp3.ResponseBody rather than a model, so what can be read depends on that type
     * and the converter.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/ManageAccountCustomName")
    suspend fun manageCustomName(
        @Body bodyRequest: ManageAccountCustomName
    ): ResponseBody

    /**
     * Like manageCustomName, this gives back the raw OkHttp body, which the caller must consume
     * and close.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/GetAccountBalance")
    suspend fun getAccountBalance(
        @Body bodyRequest: GetAccountBalance
    ): ResponseBody

    /**
     * Returns typed statement records, unlike the PDF and XML calls below, which return plain
     * strings.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/GetAllDownloadedAccountStatement")
    suspend fun getDownloadedStatements(
        @Body bodyRequest: GetAllDownloadedAccountStatement
    ): List<AccountStatement>

    /**
     * The strings are returned exactly as the converter produced them, with no further decoding
     * here.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/GetPdfAccountTurnover")
    suspend fun getPdfTurnover(
        @Body bodyRequest: GetPdfAccountTurnover
    ): List<String>

    @POST("Protected/Services/DataServiceCorporate.svc/GetTransactionalAccountValviTia")
    suspend fun getValviTia(
        @Body bodyRequest: GetTransactionalAccountValviTia
    ): List<TransactionalAccountValviTia>

    /**
     * This has the same string-list shape as getPdfTurnover, but it uses a different request model
     * and path.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/GetXmlAccountTurnover")
    suspend fun getXmlTurnover(
        @Body bodyRequest: GetXmlAccountTurnover
    ): List<String>

    @POST("Protected/Services/DataServiceCorporate.svc/GetAccountTurnoverDetailsRSDSOG")
    suspend fun getTurnoverDetailsRsd(
        @Body bodyRequest: GetAccountTurnoverDetailsRSDSOG
    ): List<GetAccountTurnoverDetailsRSDSOGResponse>

    /**
     * The path names a different operation than the request model's class name does, so the two
     * cannot be matched up by name.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/GetAccountBrisaViaSOG")
    suspend fun getBrisaVia(
        @Body bodyRequest: GetAccountReservationsDataSOG
    ): List<TransactionalAccountBrisaVia>

    /**
     * The endpoint name is plural while the request class is singular, and the result is an
     * undecoded list of strings.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/GetSwiftInstructionsSOG")
    suspend fun getSwiftInstructions(
        @Body bodyRequest: GetSwiftInstructionSOGRequest
    ): List<String>

    /**
     * The credit and debit account lookups use separate request and response models and are not
     * interchangeable.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/GetAuthorizedActiveCreditAccountsV4")
    suspend fun getAuthorizedCreditAccounts(
        @Body bodyRequest: GetAuthorizedActiveCreditAccountsV4
    ): List<AuthorizedActiveCreditAccountsV4>

    @POST("Protected/Services/DataServiceCorporate.svc/GetPdfAccountStatementList")
    suspend fun getPdfStatementList(
        @Body bodyRequest: GetPdfAccountStatementList
    ): List<String>

    /**
     * Unlike the credit variant, this wraps its result in a dedicated response type.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/GetAuthorizedActiveDebitAccountsSOGV4")
    suspend fun getAuthorizedDebitAccounts(
        @Body bodyRequest: GetAuthorizedActiveDebitAccountsSOGV4
    ):  List<GetAuthorizedActiveDebitAccountsSOGV4Response>
}
