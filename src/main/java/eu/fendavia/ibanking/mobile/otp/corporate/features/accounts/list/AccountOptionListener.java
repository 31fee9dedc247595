/*
 * Handles the option a user picks for one account in the accounts list and turns the option id
 * into a navigation, a data load or a dialog. PayFromAccount, ShareInstructions, RenameAccount and
 * the back-stack branch of AccountDetails finish inside their own case. Turnover, BrisaVia,
 * AccountDetails and Statements only pick a destination, arguments and a mask, then fall through
 * to one shared navigate call at the end. Before navigating, several cases record the item as the
 * fragment's selected account and update view models owned by the fragment, so the target screen
 * finds its data there.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.list;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import androidx.navigation.fragment.NavHostFragment;
import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.model.AccountBalanceItem;
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.instructions.SwiftInstructionsViewModel;
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.parcelable.AccountParcelable;
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.rename.AccountRenameDialog;
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.StringExtKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel;

import app.dialog.StringCallback;

import app.accounts.state.AccountBalanceViewModel;
import app.util.AppHelpers;
import brisavia.BrisaViaViewModel;

import utils.DimensionUtils;

import java.util.Map;

import kotlin.Pair;
import kotlin.text.StringsKt;

import kotlin.Unit;

import navigation2.NavigationOptions;
import navigation.NavigationActions;

import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.details.AccountDetailsViewModel;

import kotlin.jvm.internal.Intrinsics;


public final class AccountOptionListener implements StringCallback {
   public final AccountsListFragment fragment;
   public final AccountBalanceItem item;

   public AccountOptionListener(AccountsListFragment fragment, AccountBalanceItem item) {
      this.fragment = fragment;
      this.item = item;
   }

   @Override
   public final void accept(String optionId) {
      Intrinsics.checkNotNullParameter(optionId, "optionId");
      AccountsListFragment listFragment = this.fragment;
      AccountBalanceItem item = this.item;
      int stableFlag = AccountsListFragment.stableFlag;
      // BrisaVia never reassigns this, so that case navigates to this initial destination.
      int destinationId = R.id.accounts_accountBrisaViaFragment;
      // Every case that breaks assigns both args and defaultsMask, which Java's
      // definite-assignment rule requires before the shared navigate call; a new breaking case
      // must set both.
      Bundle args;
      int defaultsMask;
      switch (optionId) {
         case "PayFromAccount": {
            // The contains check is case-sensitive. A product code such as "XFCP01" selects the
            // foreign payment graph, while "xfcp01" or "CUR01" selects the domestic one. The
            // chosen graph id travels inside the parcelable, while this case navigates to
            // payments_menu.
            int graphId = !StringsKt.contains(item.getProductCodeCore(), "FCP", false) ? R.id.payment_order_nav_graph : R.id.foreign_payment_order_nav_graph;
            NavigationViewModel navigationViewModel = (NavigationViewModel)listFragment.navigationViewModel.getValue();
            NavigationOptions navigationOptions = DimensionUtils.createNavOptions(0, 3);
            navigationOptions.args = BundleKt.bundleOf(new Pair[]{new Pair<>("accountParcelable", new AccountParcelable(graphId, item.getAccountNumber(), null, false, false, null, 124))});
            Unit config = Unit.INSTANCE;
            NavigationActions.navigateTo(R.id.payments_menu, navigationOptions, navigationViewModel);
            return;
         }
         case "ShareInstructions": {
            ((AccountBalanceViewModel)listFragment.extraViewModel.getValue()).setAccountBalance(item);
            String currencyCode = String.valueOf(item.getCurrencyCode());
            String accountNumber = item.getAccountNumber();
            // String.valueOf turns a null currency code into the text "null", so both the
            // currencyCode argument and the CurrencyCode header would carry "null" instead of
            // failing.
            Map headers = kotlin.collections.MapsKt.mapOf(new Pair[]{new Pair<>("AccountNumber", accountNumber), new Pair<>("CurrencyCode", String.valueOf(item.getCurrencyCode()))});
            ((SwiftInstructionsViewModel)listFragment.instructionsViewModel.getValue()).loadSwiftInstructions(currencyCode, accountNumber, headers);
            return;
         }
         case "Turnover":
            listFragment.setSelectedAccount(item);
            destinationId = R.id.accounts_accountsHistoryFragment;
            args = BundleKt.bundleOf(new Pair[]{new Pair<>("transactionDetailsResId", R.id.accounts_accountTransactionDetailsFragment)});
            // Turnover and AccountDetails pass a bundle with mask 28, while BrisaVia and
            // Statements pass null args with mask 30, so a case's mask changes together with
            // whether it supplies args.
            defaultsMask = 28;
            break;
         case "BrisaVia":
            ((BrisaViaViewModel)listFragment.ownerViewModel.getValue()).setSearchText(String.valueOf((new StringBuilder()).append(item.getBlocked() != null ? StringExtKt.formatAmount(item.getBlocked()) : "").append(" ").append(item.getCurrencyCode())));
            listFragment.setSelectedAccount(item);
            args = null;
            defaultsMask = 30;
            break;
         case "RenameAccount":
            (new AccountRenameDialog(item, new AccountsListFragment$onAccountOptionSelected$1(listFragment))).show(listFragment.getChildFragmentManager(), "");
            return;
         case "AccountDetails":
            // Coming from the account details screen: just go back to it
            if (Intrinsics.areEqual(NavHostFragment.findNavController(listFragment).g.get(NavHostFragment.findNavController(listFragment).g.c_3 - 2).b.d, "account_details_fragment")) {
               DimensionUtils.popBackStack(-1, listFragment, false);
               return;
            }
            listFragment.setSelectedAccount(item);
            ((AccountDetailsViewModel)listFragment.accountDetailsViewModel.getValue()).setAccountParcelable(DimensionUtils.createProductData(listFragment.requireContext(), item, listFragment.getLanguageApi(), listFragment.getImageApi(), listFragment.getAccountSystemParams()));
            ((AccountDetailsViewModel)listFragment.accountDetailsViewModel.getValue()).setAccountSideMenuOptions(AppHelpers.buildSideMenuOptions(item, listFragment.getLanguageApi(), null, listFragment.getAccountSystemParams(), false));
            listFragment.setSelectedAccount(item);
            destinationId = R.id.accounts_accountDetailsFragment;
            args = BundleKt.bundleOf(new Pair[]{new Pair<>("brisaViaResId", R.id.accounts_accountBrisaViaFragment)});
            defaultsMask = 28;
            break;
         case "Statements":
            listFragment.setSelectedAccount(item);
            destinationId = R.id.accounts_accountStatementsFragment;
            args = null;
            defaultsMask = 30;
            break;
         // Unrecognized option ids are ignored, with no state change and no navigation.
         default:
            return;
      }

      // defaultsMask marks which trailing arguments take their default values
      DimensionUtils.navigate(listFragment, destinationId, args, null, 0, false, defaultsMask);
   }
}
