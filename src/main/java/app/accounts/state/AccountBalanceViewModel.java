/*
 * Holds one account balance item in a ViewModel, so a screen can keep it across configuration
 * changes.
 */
package app.accounts.state;

import androidx.lifecycle.ViewModel;

import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.model.AccountBalanceItem;

public final class AccountBalanceViewModel extends ViewModel {
    public AccountBalanceItem accountBalance;
}
