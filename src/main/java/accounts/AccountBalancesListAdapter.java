/*
 * Specialises the shared accounts-list adapter for account balance items: it passes the items,
 * system parameters and listener to the parent together with a fixed row layout and an extra
 * constant.
 */
package accounts;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.list.adapter.AccountsListAdapter;

import java.util.List;

import app.screens.AccountItemListener;

import params.AccountSystemParams;

import kotlin.jvm.internal.Intrinsics;

public final class AccountBalancesListAdapter extends AccountsListAdapter {
    public AccountBalancesListAdapter(List list, AccountSystemParams accountSystemParams, AccountItemListener accountItemListener) {
        super(list, accountSystemParams, accountItemListener, R.layout.cas_accounts_list_item_layout, 48);
        // This check runs only after super, so a null list has already reached the parent
        // constructor before it throws.
        Intrinsics.checkNotNullParameter(list, "accountBalanceItems");
    }

    // Always fails: the adapter needs its items and listeners.
    public AccountBalancesListAdapter() {
        super(null, null, null, 0, 0);
        throw null;
    }
}
