/*
 * Keeps a current and a pending transaction filter in a ViewModel, so both outlive configuration
 * changes of the screen.
 */
package app.transactions.filter2;

import androidx.lifecycle.ViewModel;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.transactionFilter.model.TransactionFilter;

/**
 * ViewModel for the transaction filters screen.
 */
public final class TransactionFilterViewModel extends ViewModel {

    public TransactionFilter currentFilter;

    public TransactionFilter pendingFilter;
}
