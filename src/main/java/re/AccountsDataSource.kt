/*
 * Declares the accounts calls as suspend functions, so callers run them from a coroutine, and an
 * implementation chooses transport and error handling. Each call takes one request object from the
 * remote request model, except getAllAccountBalance, which takes none. Every call returns parsed
 * results, except manageAccountCustomName, which returns the raw ResponseBody.
 */
package re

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
import okhttp3.ResponseBody

/** The accounts calls of the bank server: balances, turnovers, statements, reservations and account names. */
interface AccountsDataSource {
    /**
     * One account's balance comes back as ProductDetails from the UI details model, not as an
     * account-specific type.
     */
    suspend fun getAccountBalance(balance: GetAccountBalance): List<ProductDetails>

    /**
     * Turnover is returned as domain AccountHistoryItem models rather than remote responses.
     */
    suspend fun getAccountTurnover(turnover: GetAccountTurnover): List<AccountHistoryItem>

    /**
     * This is the only call without a request object.
     */
    suspend fun getAllAccountBalance(): List<AccountBalanceItem>

    /**
     * The result is plain strings, and callers interpret them.
     */
    suspend fun getSwiftInstruction(request: GetSwiftInstructionSOGRequest): List<String>

    /**
     * Reservations come back as TransactionalAccountBrisaVia items.
     */
    suspend fun getAccountReservations(sog: GetAccountReservationsDataSOG): List<TransactionalAccountBrisaVia>

    /**
     * Returns a list even for a single details request, so callers pick the entries they need.
     */
    suspend fun getAccountTurnoverDetailsRSDSOG(rsdsog: GetAccountTurnoverDetailsRSDSOG): List<GetAccountTurnoverDetailsRSDSOGResponse>

    /**
     * Like the PDF calls, this returns strings rather than a parsed model.
     */
    suspend fun getXmlAccountTurnover(turnover: GetXmlAccountTurnover): List<String>

    /**
     * Returns TransactionalAccountValviTia items for the given request.
     */
    suspend fun getTransactionalAccountValviTia(cheques: GetTransactionalAccountValviTia): List<TransactionalAccountValviTia>

    /**
     * Returns strings, which callers turn into the PDF they show or save.
     */
    suspend fun getPdfAccountTurnover(turnover: GetPdfAccountTurnover): List<String>

    /**
     * Returns the AccountStatement entries matching the request.
     */
    suspend fun getAllDownloadedAccountStatement(statement: GetAllDownloadedAccountStatement): List<AccountStatement>

    /**
     * The caller must read and close the returned body itself.
     */
    suspend fun manageAccountCustomName(name: ManageAccountCustomName): ResponseBody

    /**
     * Credit accounts use the V4 request, and their results are kept apart from debit accounts by
     * type.
     */
    suspend fun getAuthorizedActiveCreditAccountsV4(request: GetAuthorizedActiveCreditAccountsV4): List<AuthorizedActiveCreditAccount>

    /**
     * Returns strings for the statement list request.
     */
    suspend fun getPdfAccountStatementList(list: GetPdfAccountStatementList): List<String>

    /**
     * Returns AuthorizedActiveDebitAccount items, the type the payment order form shows in its
     * debit account pager.
     */
    suspend fun getAuthorizedActiveDebitAccountsV4(request: GetAuthorizedActiveDebitAccountsSOGV4): List<AuthorizedActiveDebitAccount>
}
