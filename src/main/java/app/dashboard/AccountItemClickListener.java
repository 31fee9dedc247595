/*
 * Reacts to taps on account rows of the dashboard accounts tab. A tap on the options control opens
 * a bottom-sheet menu built from the account, the fragment's language storage and its system
 * parameters, and hands the menu choices to AccountsTabOptionListener. A tap on the row itself
 * stores the account as selected on the fragment. It then navigates to the accounts graph with
 * nested arguments that open the history screen and name the transaction details destination.
 */
package app.dashboard;

import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleKt;
import storage.SecureStorage;

import menus.AccountsHelpers;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.model.AccountBalanceItem;
import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.functionality.tabs.accounts.AccountsTabOptionListener;
import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.functionality.tabs.accounts.DashboardAccountsTabFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.functionality.tabs.accounts.parcelable.AccountTabParcelable;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.OptionsBottomSheetDialog;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel;

import listeners.ItemClickListener;

import kotlin.Pair;

import navigation2.NavigationOptions;


import navigation.NavigationActions;

import params.AccountSystemParams;

import kotlin.jvm.internal.Intrinsics;


public final class AccountItemClickListener implements ItemClickListener {
   /**
    * Host fragment that supplies storage, parameters, the child fragment manager and the
    * navigation model.
    */
   public final DashboardAccountsTabFragment fragment;

   public AccountItemClickListener(DashboardAccountsTabFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onOptionsClick(View view, Object o) {
      AccountBalanceItem item = (AccountBalanceItem)o;
      Intrinsics.checkNotNullParameter(view, "view");
      DashboardAccountsTabFragment fragment = this.fragment;
      SecureStorage languageApi = fragment.getLanguageApi();
      AccountSystemParams params = fragment.accountSystemParams;
      // accountSystemParams must be set on the fragment before any options tap; while it is null
      // the call throws instead of opening the menu.
      if (params == null) {
         Intrinsics.throwUninitializedPropertyAccessException("accountSystemParams");
         throw null;
      } else {
         OptionsBottomSheetDialog dialog = OptionsBottomSheetDialog.Companion.newInstance(AccountsHelpers.buildContextMenu(item, languageApi, null, params, false));
         // The listener keeps the tapped view and account, so the chosen option acts on that
         // account.
         dialog.setItemClickListener(new AccountsTabOptionListener(view, item, fragment));
         dialog.show(fragment.getChildFragmentManager(), "");
      }
   }

   @Override
   public final void onItemClick(View view, Object o) {
      AccountBalanceItem item = (AccountBalanceItem)o;
      Intrinsics.checkNotNullParameter(view, "view");
      Intrinsics.checkNotNullParameter(item, "item");
      DashboardAccountsTabFragment fragment = this.fragment;
      fragment.setSelectedAccount(item);
      NavigationViewModel model = this.fragment.getNavigationViewModel();
      NavigationOptions options = new NavigationOptions(0);
      Pair[] pairs = new Pair[1];
      Pair[] detailsPairs = new Pair[1];
      Integer resId = R.id.accounts_accountTransactionDetailsFragment;
      // The inner bundle carries only the details destination id, under "transactionDetailsResId",
      // for the screen reached from the history view.
      detailsPairs[0] = new Pair("transactionDetailsResId", resId);
      Bundle bundle = BundleKt.bundleOf(detailsPairs);
      // The start destination is the accounts history fragment, with the inner bundle as its
      // arguments.
      AccountTabParcelable parcelable = new AccountTabParcelable(R.id.accounts_accountsHistoryFragment, bundle, null);
      pairs[0] = new Pair("AccountTabParcelable", parcelable);
      // The outer bundle wraps the parcelable under "AccountTabParcelable"; the receiving side
      // must read that key.
      options.args = BundleKt.bundleOf(pairs);
      NavigationActions.navigate(R.id.accounts_nav_graph, options, model);
   }
}
