/*
 * Holds the transaction filter screen's state across configuration changes: the result of the
 * authorized-accounts request, an applied and a draft TransactionFilter, and a raw items list.
 */
package app.transactionfilter;

import androidx.lifecycle.ViewModel;

import app.core2.OperationResult;

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.response.GetAuthorizedAccountsForOrderManagedDomesticPreviewResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.transactionFilter.model.TransactionFilter;

import java.util.ArrayList;

public final class TransactionFilterViewModel extends ViewModel {
    /**
     * Starts in the shared Loading state until a result is assigned.
     */
    public OperationResult<GetAuthorizedAccountsForOrderManagedDomesticPreviewResponse> authorizedAccounts = OperationResult.Loading.instance;
    public TransactionFilter appliedFilter;
    public TransactionFilter draftFilter;
    public ArrayList items = new ArrayList();
}
