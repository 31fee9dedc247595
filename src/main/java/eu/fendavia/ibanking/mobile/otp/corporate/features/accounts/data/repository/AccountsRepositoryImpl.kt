/*
 * Exposes account data as suspend calls that each return a DataResource: balances, authorized
 * debit and credit accounts, statements, turnover, reservations and SWIFT instructions, plus one
 * call that changes an account's custom name. Every method follows the same path. It creates an
 * anonymous DataResolver subclass with the shared IO dispatcher and overrides fetch to pass its
 * request unchanged to the matching AccountsDataSource call. It then calls build() and
 * getResource() on that resolver to get the wrapped result. The only state the methods share is
 * the data source and the dispatcher, so no call here depends on another having run first.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.repository

import com.seldedex.holos.data.common.DataResolver
import com.seldedex.holos.data.common.DataResource
import com.seldedex.holos.data.local.dao.SystemParamsDao
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.domain.model.AccountHistoryItem
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.domain.model.TransactionalAccountBrisaVia
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.model.AccountBalanceItem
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
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.response.AuthorizedActiveCreditAccount
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.response.AuthorizedActiveDebitAccount
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.response.GetAccountTurnoverDetailsRSDSOGResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.response.TransactionalAccountValviTia
import eu.fendavia.ibanking.mobile.otp.corporate.ui.details.model.ProductDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher
import re.AccountsDataSource
import okhttp3.ResponseBody
import accounts3.AccountsRemoteSource

/**
 * Only dataSource is kept as a property. Each override adds nothing but the DataResolver wrapping
 * around one data-source call.
 */
class AccountsRepositoryImpl(
    private val dataSource: AccountsDataSource,
    systemParamsDao: SystemParamsDao
) : AccountsRemoteSource {

    /**
     * Fixed to Dispatchers.IO rather than taken from the constructor, and handed to every resolver
     * below. Using another dispatcher, for tests for instance, means changing this line.
     */
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * The only method without a request argument. The data comes from getAllAccountBalance, and
     * this class does not filter or reshape the list.
     */
    override suspend fun getAccountBalanceItems(): DataResource<List<AccountBalanceItem>> {
        // A new resolver object is created on every call and dropped once its resource is read.
        // Nothing is cached between invocations of this or any other method.
        return object : DataResolver<List<AccountBalanceItem>>(dispatcher) {
            /**
             * fetch is the only member overridden. Anything that happens when the data-source call
             * fails is left to DataResolver.
             */
            override suspend fun fetch(): List<AccountBalanceItem> =
                dataSource.getAllAccountBalance()
        }.build().getResource()
    }

    /**
     * The names differ on the two sides: this calls getAuthorizedActiveDebitAccountsV4 with a
     * GetAuthorizedActiveDebitAccountsSOGV4 request. Renaming either side means keeping this
     * pairing in step.
     */
    override suspend fun getAuthorizedDebitAccounts(
        request: GetAuthorizedActiveDebitAccountsSOGV4
    ): DataResource<List<AuthorizedActiveDebitAccount>> {
        return object : DataResolver<List<AuthorizedActiveDebitAccount>>(dispatcher) {
            override suspend fun fetch(): List<AuthorizedActiveDebitAccount> =
                dataSource.getAuthorizedActiveDebitAccountsV4(request)
        }.build().getResource()
    }

    /**
     * The credit counterpart of the debit method above. Here the request type and the data-source
     * call both carry the V4 suffix.
     */
    override suspend fun getAuthorizedCreditAccounts(
        request: GetAuthorizedActiveCreditAccountsV4
    ): DataResource<List<AuthorizedActiveCreditAccount>> {
        return object : DataResolver<List<AuthorizedActiveCreditAccount>>(dispatcher) {
            override suspend fun fetch(): List<AuthorizedActiveCreditAccount> =
                dataSource.getAuthorizedActiveCreditAccountsV4(request)
        }.build().getResource()
    }

    /**
     * Returns AccountStatement records from getAllDownloadedAccountStatement. The request is
     * forwarded as given, with no checks or defaults added here.
     */
    override suspend fun getDownloadedStatements(
        request: GetAllDownloadedAccountStatement
    ): DataResource<List<AccountStatement>> {
        return object : DataResolver<List<AccountStatement>>(dispatcher) {
            override suspend fun fetch(): List<AccountStatement> =
                dataSource.getAllDownloadedAccountStatement(request)
        }.build().getResource()
    }

    /**
     * The result type List<String> is shared with getPdfAccountTurnover, getXmlAccountTurnover and
     * getSwiftInstructions. The type alone therefore does not tell callers which kind of content
     * they hold.
     */
    override suspend fun getPdfStatementList(
        request: GetPdfAccountStatementList
    ): DataResource<List<String>> {
        return object : DataResolver<List<String>>(dispatcher) {
            override suspend fun fetch(): List<String> =
                dataSource.getPdfAccountStatementList(request)
        }.build().getResource()
    }

    /**
     * Uses the same wrapping as getPdfStatementList, but with a GetPdfAccountTurnover request and
     * its own data-source call.
     */
    override suspend fun getPdfAccountTurnover(
        request: GetPdfAccountTurnover
    ): DataResource<List<String>> {
        return object : DataResolver<List<String>>(dispatcher) {
            override suspend fun fetch(): List<String> =
                dataSource.getPdfAccountTurnover(request)
        }.build().getResource()
    }

    /**
     * Maps onto getTransactionalAccountValviTia. The shorter name here is the one callers of
     * AccountsRemoteSource see.
     */
    override suspend fun getValviTia(
        request: GetTransactionalAccountValviTia
    ): DataResource<List<TransactionalAccountValviTia>> {
        return object : DataResolver<List<TransactionalAccountValviTia>>(dispatcher) {
            override suspend fun fetch(): List<TransactionalAccountValviTia> =
                dataSource.getTransactionalAccountValviTia(request)
        }.build().getResource()
    }

    /**
     * The XML turnover counterpart of getPdfAccountTurnover. It differs only in its request type
     * and in the data-source method it calls.
     */
    override suspend fun getXmlAccountTurnover(
        request: GetXmlAccountTurnover
    ): DataResource<List<String>> {
        return object : DataResolver<List<String>>(dispatcher) {
            override suspend fun fetch(): List<String> =
                dataSource.getXmlAccountTurnover(request)
        }.build().getResource()
    }

    /**
     * Returns response-model objects directly. By contrast, getAccountTurnover yields
     * AccountHistoryItem objects from the domain model package.
     */
    override suspend fun getAccountTurnoverDetails(
        request: GetAccountTurnoverDetailsRSDSOG
    ): DataResource<List<GetAccountTurnoverDetailsRSDSOGResponse>> {
        return object : DataResolver<List<GetAccountTurnoverDetailsRSDSOGResponse>>(dispatcher) {
            override suspend fun fetch(): List<GetAccountTurnoverDetailsRSDSOGResponse> =
                dataSource.getAccountTurnoverDetailsRSDSOG(request)
        }.build().getResource()
    }

    /**
     * Takes a GetAccountReservationsDataSOG request but returns TransactionalAccountBrisaVia items
     * from the domain model package, not a remote response type.
     */
    override suspend fun getAccountReservations(
        request: GetAccountReservationsDataSOG
    ): DataResource<List<TransactionalAccountBrisaVia>> {
        return object : DataResolver<List<TransactionalAccountBrisaVia>>(dispatcher) {
            override suspend fun fetch(): List<TransactionalAccountBrisaVia> =
                dataSource.getAccountReservations(request)
        }.build().getResource()
    }

    /**
     * The name is plural, but it maps onto getSwiftInstruction; the result is still a list of
     * strings.
     */
    override suspend fun getSwiftInstructions(
        request: GetSwiftInstructionSOGRequest
    ): DataResource<List<String>> {
        return object : DataResolver<List<String>>(dispatcher) {
            override suspend fun fetch(): List<String> =
                dataSource.getSwiftInstruction(request)
        }.build().getResource()
    }

    /**
     * Turnover as AccountHistoryItem domain objects, fetched by getAccountTurnover on the data
     * source with the request unchanged.
     */
    override suspend fun getAccountTurnover(
        request: GetAccountTurnover
    ): DataResource<List<AccountHistoryItem>> {
        return object : DataResolver<List<AccountHistoryItem>>(dispatcher) {
            override suspend fun fetch(): List<AccountHistoryItem> =
                dataSource.getAccountTurnover(request)
        }.build().getResource()
    }

    /**
     * Despite the balance name, the items are ProductDetails from the UI details model, fetched
     * per request rather than for all accounts like getAccountBalanceItems.
     */
    override suspend fun getAccountBalance(
        request: GetAccountBalance
    ): DataResource<List<ProductDetails>> {
        return object : DataResolver<List<ProductDetails>>(dispatcher) {
            override suspend fun fetch(): List<ProductDetails> =
                dataSource.getAccountBalance(request)
        }.build().getResource()
    }

    /**
     * The one call that sends a change rather than reading lists. Its result is the raw okhttp
     * ResponseBody, so any reading of that body falls to the caller.
     */
    override suspend fun manageAccountCustomName(
        request: ManageAccountCustomName
    ): DataResource<ResponseBody> {
        // The only resolver in this class whose type argument is not a List.
        return object : DataResolver<ResponseBody>(dispatcher) {
            override suspend fun fetch(): ResponseBody =
                dataSource.manageAccountCustomName(request)
        }.build().getResource()
    }

}
