package accounts.debit;

import androidx.lifecycle.d0_2;

import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.response.AuthorizedActiveDebitAccount;

/**
 * Holder of an authorized active debit account.
 */
public final class AuthorizedDebitAccountViewModel extends d0_2 {

    /**
     * Authorized active debit account.
     */
    public AuthorizedActiveDebitAccount account;
}
