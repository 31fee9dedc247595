/*
 * Holds a main and a secondary debit account as mutable fields of a ViewModel, so they survive
 * configuration changes of the owning screen.
 */
package soldazo.nav;

import androidx.lifecycle.ViewModel;

import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.response.AuthorizedActiveDebitAccount;

public final class DebitAccountViewModel extends ViewModel {
    public AuthorizedActiveDebitAccount debitAccount;
    public AuthorizedActiveDebitAccount secondaryDebitAccount;
}
