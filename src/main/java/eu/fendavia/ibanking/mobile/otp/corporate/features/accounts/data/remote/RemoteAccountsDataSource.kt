/*
 * Implements AccountsDataSource on top of AccountsDataApi, turning each request object into one
 * service call and returning the result, either as the service gives it or converted into app
 * models. The account balance response is read as raw text and handed to AccountsMapper, while
 * turnover, all-balances and authorized credit and debit account results are converted here by
 * copying fields, with formatAccountNumber adding a formatted account number where needed. The
 * rest of the methods return the service result unchanged. The class keeps no state beyond its two
 * constructor dependencies, so its methods can be called in any order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote

import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.domain.mapper.AccountsMapper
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
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.formatAccountNumber
import eu.fendavia.ibanking.mobile.otp.corporate.ui.details.model.ProductDetails
import okhttp3.ResponseBody
import re.AccountsDataSource
import accounts.api.AccountsDataApi

/**
 * Each method makes exactly one service call and has no try/catch, so any exception from
 * AccountsDataApi or from the mapping reaches the caller unchanged.
 */
internal class RemoteAccountsDataSource constructor(
    private val service: AccountsDataApi,
    private val accountsMapper: AccountsMapper
) : AccountsDataSource {

    /**
     * Reads the whole response body as a string with string(), which OkHttp allows only once per
     * body, and lets the mapper parse it. The accountId passed on is the request's gridName, not a
     * value taken from the response.
     */
    override suspend fun getAccountBalance(balance: GetAccountBalance): List<ProductDetails> {
        return accountsMapper.mapAccountDetailsToProductDetails(
            accountId = balance.gridName,
            body = service.getAccountBalance(balance).string()
        )
    }

    /**
     * Converts each turnover entry one to one, so the output has as many items as the service
     * returned, in the same order.
     */
    override suspend fun getAccountTurnover(turnover: GetAccountTurnover): List<AccountHistoryItem> {
        val turnoverItems = service.getTurnover(turnover)
        // Returns early on an empty result; mapping an empty list would also give an empty list,
        // so the result is the same either way.
        if (turnoverItems.isEmpty()) return emptyList()
        return turnoverItems.map {
            // A null balance becomes 0.0, so a missing balance looks the same as a zero balance.
            // Several fields are renamed on the way: transactionType goes to transactionCode,
            // transactionBeneficiary to transactionAccountNumber, status to transactionStatus and
            // iBANNumber to ibanNumber. All other fields are copied as they are.
            AccountHistoryItem(
                accountNumber = it.accountNumber,
                balance = it.balance ?: 0.0,
                creditAmount = it.creditAmount,
                debitAmount = it.debitAmount,
                currencyCode = it.currencyCode,
                currencyCodeNumeric = it.currencyCodeNumeric,
                description = it.description,
                fromDate = it.fromDate,
                ibanNumber = it.iBANNumber,
                processedDate = it.processedDate,
                productCodeCore = it.productCodeCore,
                reference = it.reference,
                toDate = it.toDate,
                valueDate = it.valueDate,
                transactionCode = it.transactionType,
                transactionAccountNumber = it.transactionBeneficiary,
                transactionStatus = it.status,
                typeTransaction = it.typeTransaction,
                channel = it.channel,
                recipientName = it.recipientName,
                recipientAccount = it.recipientAccount,
                modelNumber = it.modelNumber,
                numberCall = it.numberCall,
                commission = it.commission,
                payerName = it.payerName,
                payerAccount = it.payerAccount,
                category = it.category,
                exchangeRate = it.exchangeRate,
                addressPayer = it.addressPayer,
                placePayer = it.placePayer,
                paymentCode = it.paymentCode,
                addressRecipient = it.addressRecipient,
                placeRecipient = it.placeRecipient,
                debtorCreditorName = it.debtorCreditorName
            )
        }
    }

    /**
     * The service returns a list of groups, each a list of balance entries. For groups [[a, b],
     * [c]], the result is two items built from a and b.
     */
    override suspend fun getAllAccountBalance(): List<AccountBalanceItem> {
        val balanceGroups = service.getAllAccountBalances()
        // This check is required before indexing: without it, balanceGroups[0] would throw
        // IndexOutOfBoundsException when the service returns no groups.
        if (balanceGroups.isEmpty()) return emptyList()
        // Only the first group returned by the service is mapped.
        return balanceGroups[0].map {
            // accountNumberFormatted is computed from the same accountNumber that is copied raw,
            // so the two fields always describe the same account. The service's ibanNumber is
            // stored in iBANNumber.
            AccountBalanceItem(
                accountCustomName = it.accountCustomName,
                accountNumber = it.accountNumber,
                accountNumberFormatted = formatAccountNumber(it.accountNumber),
                accountType = it.accountType,
                availableBalance = it.availableBalance,
                balance = it.balance,
                blocked = it.blocked,
                currencyCode = it.currencyCode,
                currencyCodeNumeric = it.currencyCodeNumeric,
                iBANNumber = it.ibanNumber,
                lastChangeDate = it.lastChangeDate,
                productCodeCore = it.productCodeCore,
                accountStatus = it.accountStatus,
                bankAccountId = it.bankAccountId,
                shortAccountNumber = it.shortAccountNumber,
                isDefaultAccount = it.isDefaultAccount,
                brisaVia = it.brisaVia
            )

        }

    }

    /**
     * Returns the service list as is, with no mapping, filtering or empty-list handling, so an
     * empty service result gives an empty result here.
     */
    override suspend fun getSwiftInstruction(request: GetSwiftInstructionSOGRequest): List<String> {
        return service.getSwiftInstructions(request)
    }

    /**
     * Returns the service's TransactionalAccountBrisaVia list directly; no conversion takes place
     * in this class.
     */
    override suspend fun getAccountReservations(sog: GetAccountReservationsDataSOG): List<TransactionalAccountBrisaVia> {
        return service.getBrisaVia(sog)
    }

    /**
     * Returns the service's turnover detail responses unchanged.
     */
    override suspend fun getAccountTurnoverDetailsRSDSOG(rsdsog: GetAccountTurnoverDetailsRSDSOG): List<GetAccountTurnoverDetailsRSDSOGResponse> {
        return service.getTurnoverDetailsRsd(rsdsog)
    }

    /**
     * Returns the service's string list unchanged; the strings are not parsed or checked here.
     */
    override suspend fun getXmlAccountTurnover(turnover: GetXmlAccountTurnover): List<String> {
       return service.getXmlTurnover(turnover)
    }

    /**
     * Returns the service's TransactionalAccountValviTia list directly, without conversion.
     */
    override suspend fun getTransactionalAccountValviTia(cheques: GetTransactionalAccountValviTia): List<TransactionalAccountValviTia> {
        return service.getValviTia(cheques)
    }

    /**
     * Returns the service's string list unchanged; the strings are not decoded or checked here.
     */
    override suspend fun getPdfAccountTurnover(turnover: GetPdfAccountTurnover): List<String> {
        return service.getPdfTurnover(turnover)
    }

    /**
     * Returns the service's AccountStatement list directly.
     */
    override suspend fun getAllDownloadedAccountStatement(statement: GetAllDownloadedAccountStatement): List<AccountStatement> {
        return service.getDownloadedStatements(statement)
    }

    /**
     * Returns the raw OkHttp ResponseBody without reading it, so the caller must consume and close
     * it.
     */
    override suspend fun manageAccountCustomName(name: ManageAccountCustomName): ResponseBody {
        return service.manageCustomName(name)
    }

    /**
     * formatedAccountNumber is computed from accountNumber, and both balance and availableBalance
     * are filled from availableBalance.
     */
    override suspend fun getAuthorizedActiveCreditAccountsV4(request: GetAuthorizedActiveCreditAccountsV4): List<AuthorizedActiveCreditAccount> {
        // A null accountID becomes 0, and accountName is filled from accountCustomName, so both
        // name fields hold the same value.
        return service.getAuthorizedCreditAccounts(request).map {
            AuthorizedActiveCreditAccount(
                accountCustomName = it.accountCustomName,
                accountID = it.accountID ?: 0,
                accountName = it.accountCustomName,
                accountNumber = it.accountNumber,
                accountNumberFormatted = formatAccountNumber(it.accountNumber),
                accountType = it.accountType,
                balance = it.availableBalance,
                availableBalance = it.availableBalance,
                currencyCode = it.currencyCode,
                currencyCodeNumeric = it.currencyCodeNumeric,
                description = it.description,
                productCodeCore = it.productCodeCore
            )
        }
    }

    /**
     * Returns the service's string list unchanged.
     */
    override suspend fun getPdfAccountStatementList(list: GetPdfAccountStatementList): List<String> {
        return service.getPdfStatementList(list)
    }

    override suspend fun getAuthorizedActiveDebitAccountsV4(request: GetAuthorizedActiveDebitAccountsSOGV4): List<AuthorizedActiveDebitAccount> {
        // Nullable text fields are turned into empty strings with orEmpty for accountCustomName,
        // accountNumber, accountType, currencyCode, accountDescription and productCodeCore.
        // accountName gets accountCustomName without orEmpty, so it can still be null while
        // accountCustomName is "". accountID comes from bankAccountID, accountDescription from
        // accountStatusDescription, and currencyCodeNumeric is turned into text with toString.
        // formatAccountNumber receives the raw accountNumber, not the orEmpty value.
        return service.getAuthorizedDebitAccounts(request).map { it ->
            AuthorizedActiveDebitAccount(
                accountCustomName = it.accountCustomName.orEmpty(),
                accountID = it.bankAccountID,
                accountName = it.accountCustomName,
                accountNumber = it.accountNumber.orEmpty(),
                accountNumberFormatted = formatAccountNumber(it.accountNumber),
                accountType = it.accountType.orEmpty(),
                availableBalance = it.availableBalance,
                balance = it.balance,
                currencyCode = it.currencyCode.orEmpty(),
                currencyCodeNumeric = it.currencyCodeNumeric.toString(),
                accountDescription = it.accountStatusDescription.orEmpty(),
                productCodeCore = it.productCodeCore.orEmpty()
            )
        }
    }


}
