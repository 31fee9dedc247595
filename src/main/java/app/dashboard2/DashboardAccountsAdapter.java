/*
 * Sets up the shared accounts list adapter for the dashboard. It supplies the dashboard item
 * layout and a fixed true flag, and passes the other settings through unchanged.
 */
package app.dashboard2;

import params.AccountSystemParams;
import app.dashboard.AccountItemClickListener;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.list.adapter.AccountsListAdapter;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adapter for displaying dashboard account items.
 */
public final class DashboardAccountsAdapter extends AccountsListAdapter {

    public DashboardAccountsAdapter(List accountBalanceItems,
                                    AccountSystemParams systemParams,
                                    AccountItemClickListener itemClickListener,
                                    boolean showTransactionAccount) {
        // The null check has to sit inside the super(...) argument list, because Java allows no
        // statement before the superclass constructor call.
        super(requireItems(accountBalanceItems),
            systemParams, itemClickListener, R.layout.dashboard_account_item_layout, true, showTransactionAccount);
    }

    // Null-checks the items before they reach the superclass constructor.
    private static List requireItems(List accountBalanceItems) {
        Intrinsics.checkNotNullParameter(accountBalanceItems, "accountBalanceItems");
        return accountBalanceItems;
    }
}
