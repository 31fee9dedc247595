package accounts.debit;

import androidx.lifecycle.ViewModel;

import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.response.AuthorizedActiveDebitAccount;

/**
 * Holder of an authorized active debit account.
 */
public final class AuthorizedDebitAccountViewModel extends ViewModel {

    /**
     * Authorized active debit account.
     */
    public AuthorizedActiveDebitAccount account;
}
