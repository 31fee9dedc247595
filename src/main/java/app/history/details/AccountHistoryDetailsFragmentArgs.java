package app.history.details;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.domain.model.AccountHistoryItem;

/**
 * Arguments of AccountHistoryDetailsFragment: the turnover entry under "historyItem", as
 * ActionDashboardToAccountHistoryDetails puts it.
 */
public final class AccountHistoryDetailsFragmentArgs implements NavArgs {
    public final AccountHistoryItem historyItem;

    public AccountHistoryDetailsFragmentArgs(AccountHistoryItem historyItem) {
        this.historyItem = historyItem;
    }

    /** A missing or null "historyItem" throws IllegalArgumentException. */
    public static AccountHistoryDetailsFragmentArgs fromBundle(Bundle bundle) {
        bundle.setClassLoader(AccountHistoryDetailsFragmentArgs.class.getClassLoader());
        AccountHistoryItem historyItem = bundle.getParcelable("historyItem");
        if (historyItem == null) {
            throw new IllegalArgumentException("Required argument \"historyItem\" is missing or null");
        }
        return new AccountHistoryDetailsFragmentArgs(historyItem);
    }
}
