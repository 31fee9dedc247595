/*
 * Handles taps on rows of the accounts list. The options button opens a bottom sheet of actions
 * for the tapped account. A row tap stores that account on the fragment and moves to the account
 * history screen, with the row animated as a shared element. Both handlers cast the untyped item
 * to AccountBalanceItem and read the language API, the params and the fragment manager from the
 * held fragment.
 */
package listeners;

import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleKt;
import androidx.navigation.fragment.FragmentNavigatorExtrasKt;
import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.model.AccountBalanceItem;
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.list.AccountOptionListener;
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.list.AccountsListFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.OptionsBottomSheetDialog;

import listeners.ItemClickListener;

import app.util.AppHelpers;


import kotlin.Pair;

import params.AccountSystemParams;

import kotlin.jvm.internal.Intrinsics;

import storage.SecureStorage;

import utils.DimensionUtils;

public final class AccountsItemActions implements ItemClickListener {
    public final AccountsListFragment listFragment;

    public AccountsItemActions(AccountsListFragment listFragment) {
        this.listFragment = listFragment;
    }

    @Override
    public final void onOptionsClick(View view, Object obj) {
        // Throws ClassCastException if the adapter passes anything other than an
        // AccountBalanceItem.
        AccountBalanceItem accountBalanceItem = (AccountBalanceItem) obj;
        Intrinsics.checkNotNullParameter(view, "view");
        int defaultIndex = OptionsBottomSheetDialog.DEFAULT_INDEX;
        AccountsListFragment accountsListFragment = this.listFragment;
        int noFlag = AccountsListFragment.NO_FLAG;
        SecureStorage languageApi = accountsListFragment.getLanguageApi();
        AccountSystemParams accountSystemParams = accountsListFragment.accountSystemParams;
        // accountSystemParams is a late-initialised property on the fragment, so opening the menu
        // before it is set throws instead of building a menu.
        if (accountSystemParams == null) {
            Intrinsics.throwUninitializedProperty("accountSystemParams");
            throw null;
        }
        // The menu entries come from the tapped item, the language API and the params.
        OptionsBottomSheetDialog dialog = OptionsBottomSheetDialog.Companion.newInstance(AppHelpers.buildContextMenu(accountBalanceItem, languageApi, null, accountSystemParams,
                false));
        AccountsListFragment accountsListFragment2 = this.listFragment;
        // The listener must be attached before show so that any option picked is routed to an
        // AccountOptionListener bound to this fragment and item.
        dialog.itemClickListener = new AccountOptionListener(accountsListFragment2, accountBalanceItem);
        // Using the child fragment manager ties the dialog to the list fragment's lifecycle; the
        // tag is empty.
        dialog.show(accountsListFragment2.getChildFragmentManager(), "");
    }

    @Override
    public final void onItemClick(View view, Object obj) {
        AccountBalanceItem accountBalanceItem = (AccountBalanceItem) obj;
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(accountBalanceItem, "item");
        AccountsListFragment accountsListFragment = this.listFragment;
        int noFlag = AccountsListFragment.NO_FLAG;
        // The tapped account is stored on the fragment before navigation starts.
        accountsListFragment.setSelectedAccount(accountBalanceItem);
        AccountsListFragment accountsListFragment2 = this.listFragment;
        // Passes the transaction-details destination id to the history screen under the key
        // transactionDetailsResId.
        Bundle bundle = BundleKt.bundleOf(new Pair[]{new Pair("transactionDetailsResId", Integer.valueOf(R.id.accounts_accountTransactionDetailsFragment))});
        Pair[] pairArr = new Pair[1];
        // The row view is paired with its own transition name, so it acts as the shared element
        // for the move.
        pairArr[0] = new Pair(view, view.getTransitionName());
        // Moves from the list fragment to the accounts history destination, carrying the bundle
        // and the shared-element extras.
        DimensionUtils.navigateTo(accountsListFragment2, R.id.accounts_accountsHistoryFragment, bundle, FragmentNavigatorExtrasKt.FragmentNavigatorExtras(pairArr), 0, false, 24);
    }
}
