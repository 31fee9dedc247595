/*
 * Declares the account data operations that go over the network, as Kotlin suspend functions seen
 * from Java. Each method except the balance item list takes a request model and a Continuation,
 * and the result arrives through the continuation wrapped in a DataResource. Under Kotlin's
 * calling convention the Object return is either the finished value or the coroutine-suspended
 * marker, so Java callers must not cast it directly to the result type. No shared state or call
 * order is fixed here, and callers depend only on these signatures.
 */
package accounts3;

import com.seldedex.holos.data.common.DataResource;

import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.domain.model.AccountHistoryItem;
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.domain.model.TransactionalAccountBrisaVia;
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.model.AccountBalanceItem;
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request.GetAccountBalance;
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request.GetAccountReservationsDataSOG;
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request.GetAccountTurnover;
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request.GetAccountTurnoverDetailsRSDSOG;
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request.GetAllDownloadedAccountStatement;
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request.GetAuthorizedActiveCreditAccountsV4;
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request.GetAuthorizedActiveDebitAccountsSOGV4;
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request.GetPdfAccountStatementList;
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request.GetPdfAccountTurnover;
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request.GetSwiftInstructionSOGRequest;
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request.GetTransactionalAccountValviTia;
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request.GetXmlAccountTurnover;
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request.ManageAccountCustomName;
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.response.AccountStatement;
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.response.AuthorizedActiveCreditAccount;
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.response.AuthorizedActiveDebitAccount;
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.response.GetAccountTurnoverDetailsRSDSOGResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.response.TransactionalAccountValviTia;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.details.model.ProductDetails;

import java.util.List;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

/**
 * Every result type is declared with "? extends", so an implementation may deliver a DataResource
 * of any subtype of the stated list or body.
 */
public interface AccountsRemoteSource {
    /**
     * Needs no request model, so the only input is the continuation, which receives the list of
     * balance items.
     */
    Object getAccountBalanceItems(Continuation<? super DataResource<? extends List<AccountBalanceItem>>> continuation);

    /**
     * Resolves to history items for the turnover selected by the request, rather than to the raw
     * response model.
     */
    Object getAccountTurnover(GetAccountTurnover request, Continuation<? super DataResource<? extends List<AccountHistoryItem>>> continuation);

    /**
     * Resolves to ProductDetails from the UI details model, which is unlike the other methods that
     * resolve to remote or domain models.
     */
    Object getAccountBalance(GetAccountBalance request, Continuation<? super DataResource<? extends List<ProductDetails>>> continuation);

    /**
     * Resolves to an untouched OkHttp ResponseBody, so the caller must read and close that body
     * itself.
     */
    Object manageAccountCustomName(ManageAccountCustomName request, Continuation<? super DataResource<? extends ResponseBody>> continuation);

    /**
     * The PDF turnover, the XML turnover, the statement list and the SWIFT instructions all
     * resolve to plain lists of strings, and the method alone tells the caller how to read them.
     */
    Object getPdfAccountTurnover(GetPdfAccountTurnover request, Continuation<? super DataResource<? extends List<String>>> continuation);

    Object getXmlAccountTurnover(GetXmlAccountTurnover request, Continuation<? super DataResource<? extends List<String>>> continuation);

    Object getPdfStatementList(GetPdfAccountStatementList request, Continuation<? super DataResource<? extends List<String>>> continuation);

    /**
     * Resolves to AccountStatement response models for the statements selected by the request.
     */
    Object getDownloadedStatements(GetAllDownloadedAccountStatement request, Continuation<? super DataResource<? extends List<AccountStatement>>> continuation);

    Object getAuthorizedCreditAccounts(GetAuthorizedActiveCreditAccountsV4 request, Continuation<? super DataResource<? extends List<AuthorizedActiveCreditAccount>>> continuation);

    Object getAuthorizedDebitAccounts(GetAuthorizedActiveDebitAccountsSOGV4 request, Continuation<? super DataResource<? extends List<AuthorizedActiveDebitAccount>>> continuation);

    /**
     * Takes and returns the ValviTia models as they stand, with no mapping to domain types.
     */
    Object getValviTia(GetTransactionalAccountValviTia request, Continuation<? super DataResource<? extends List<TransactionalAccountValviTia>>> continuation);

    /**
     * This is the one remote call that resolves to a domain model, TransactionalAccountBrisaVia,
     * rather than to a response model.
     */
    Object getAccountReservations(GetAccountReservationsDataSOG request, Continuation<? super DataResource<? extends List<TransactionalAccountBrisaVia>>> continuation);

    Object getAccountTurnoverDetails(GetAccountTurnoverDetailsRSDSOG request, Continuation<? super DataResource<? extends List<GetAccountTurnoverDetailsRSDSOGResponse>>> continuation);

    Object getSwiftInstructions(GetSwiftInstructionSOGRequest request, Continuation<? super DataResource<? extends List<String>>> continuation);
}
