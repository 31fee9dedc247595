/*
 * Carries out the option chosen from one account's menu on the dashboard accounts tab. accept
 * switches on the option id's hash and confirms the exact string. It then either acts in place,
 * loading SWIFT instructions or opening the rename dialog, or prepares state and builds a
 * ToDestination that the single navigate call after the switch sends through the fragment's
 * navigation view model. Four navigating options record the account on the fragment and open
 * accounts_nav_graph with an AccountTabParcelable naming the target screen. PayFromAccount instead
 * opens the payments menu with an AccountParcelable, and unknown ids return without effect.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.functionality.tabs.accounts;

import android.content.Context;
import android.view.View;

import androidx.core.os.BundleKt;
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.details.AccountDetailsViewModel;

import app.accounts.state.AccountBalanceViewModel;


import app.dialog.StringCallback;

import kotlin.jvm.internal.Intrinsics;

import utils.DimensionUtils;

import app.nav.NavDirection;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.model.AccountBalanceItem;
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.parcelable.AccountParcelable;
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.rename.AccountRenameDialog;
import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.functionality.tabs.accounts.parcelable.AccountTabParcelable;
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.StringExtKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.details.model.ProductData;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel;

import menus.AccountsHelpers;

import app.image.ImageSource;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.text.StringsKt;

import navigation2.NavigationOptions;

import brisavia.BrisaViaViewModel;

import storage.SecureStorage;

import params.AccountSystemParams;

public final class AccountsTabOptionListener implements StringCallback {
    /**
     * The account this menu was opened for; every option reads or passes on this item.
     */
    public final AccountBalanceItem accountItem;
    public final DashboardAccountsTabFragment fragment;

    public AccountsTabOptionListener(View view, AccountBalanceItem accountBalanceItem, DashboardAccountsTabFragment dashboardAccountsTabFragment) {
        this.accountItem = accountBalanceItem;
        this.fragment = dashboardAccountsTabFragment;
    }

    @Override // app.dialog.StringCallback
    public final void accept(String optionId) {
        NavDirection.ToDestination toDestination;
        Intrinsics.checkNotNullParameter(optionId, "optionId");
        DashboardAccountsTabFragment fragment = this.fragment;
        AccountBalanceItem accountItem = this.accountItem;
        fragment.getClass();
        // Dispatch goes by hash first, then equals, so an id that shares a hash but differs in
        // text fails the equals check and returns without effect.
        int hashCode = optionId.hashCode();
        // Read only by AccountDetails, which passes it under the brisaViaResId key.
        int brisaViaResId = R.id.accounts_accountBrisaViaFragment;
        // Every early return leaves it null and every path that breaks assigns it, so the navigate
        // call after the switch always has a value.
        NavigationViewModel navigationViewModel = null;
        switch (hashCode) {
            case -1195294341:
                if (optionId.equals("PayFromAccount")) {
                    // The graph passed to the payments menu depends on whether productCodeCore
                    // contains "FCP": foreign_payment_order_nav_graph when it does,
                    // payment_order_nav_graph otherwise.
                    int graphId = !StringsKt.contains(accountItem.getProductCodeCore(), "FCP", false) ? R.id.payment_order_nav_graph : R.id.foreign_payment_order_nav_graph;
                    // The FCP test is case-sensitive because the false argument turns off ignoring
                    // case, so a code containing only lowercase "fcp" still gets
                    // payment_order_nav_graph.
                    navigationViewModel = fragment.getNavigationViewModel();
                    NavigationOptions options = new NavigationOptions(0);
                    // The chosen graph id travels inside the AccountParcelable with the account
                    // number, and the other constructor values are the same for every account.
                    options.args = BundleKt.bundleOf(new Pair("accountParcelable", new AccountParcelable(graphId, accountItem.getAccountNumber(), null, -1, false, false, "")));
                    // Unlike the other navigating options, this one targets the payments menu
                    // rather than accounts_nav_graph and does not call setSelectedAccount first.
                    toDestination = new NavDirection.ToDestination(R.id.payments_menu, options);
                    break;
                } else {
                    return;
                }
            case -1143098620:
                if (optionId.equals("ShareInstructions")) {
                    // Stores the item on the transactions view model, then asks the instructions
                    // view model to load SWIFT instructions for its currency and account number,
                    // passing both again as a map; this option does not navigate.
                    AccountBalanceViewModel accountBalanceViewModel = fragment.transactionsViewModel.getValue();
                    accountBalanceViewModel.getClass();
                    Intrinsics.checkNotNullParameter(accountItem, "<set-?>");
                    accountBalanceViewModel.accountBalance = accountItem;
                    fragment.instructionsViewModel.getValue().loadSwiftInstructions(String.valueOf(accountItem.getCurrencyCode()), accountItem.getAccountNumber(), kotlin.collections.MapsKt.mapOf(new Pair[]{new Pair("AccountNumber", accountItem.getAccountNumber()), new Pair("CurrencyCode", String.valueOf(accountItem.getCurrencyCode()))}));
                    return;
                } else {
                    return;
                }
            case 199662321:
                if (optionId.equals("Turnover")) {
                    // Records the account on the fragment, because the bundle below carries only
                    // screen ids and no account data.
                    fragment.setSelectedAccount(accountItem);
                    navigationViewModel = fragment.getNavigationViewModel();
                    NavigationOptions options = new NavigationOptions(0);
                    // Targets the history fragment while transactionDetailsResId points at the
                    // transaction details fragment, the only option here whose detail id differs
                    // from its target.
                    options.args = BundleKt.bundleOf(new Pair("AccountTabParcelable", new AccountTabParcelable(R.id.accounts_accountsHistoryFragment, BundleKt.bundleOf(new Pair("transactionDetailsResId", Integer.valueOf(R.id.accounts_accountTransactionDetailsFragment))), null)));
                    toDestination = new NavDirection.ToDestination(R.id.accounts_nav_graph, options);
                    break;
                } else {
                    return;
                }
            case 272811143:
                if (optionId.equals("BrisaVia")) {
                    fragment.setSelectedAccount(accountItem);
                    // The search text is prepared before navigation so the reserved-funds screen
                    // opens already filtered. Example: blocked "1500" with currency EUR gives the
                    // formatted amount followed by " EUR". A null blocked value gives " EUR".
                    BrisaViaViewModel brisaViaViewModel = fragment.notesViewModel.getValue();
                    String blocked = accountItem.getBlocked();
                    String searchText = (blocked != null ? StringExtKt.formatAmount(blocked) : "") + " " + accountItem.getCurrencyCode();
                    brisaViaViewModel.getClass();
                    Intrinsics.checkNotNullParameter(searchText, "<set-?>");
                    brisaViaViewModel.searchText = searchText;
                    navigationViewModel = fragment.getNavigationViewModel();
                    NavigationOptions options = new NavigationOptions(0);
                    // Here both the target and transactionDetailsResId are the BrisaVia fragment.
                    options.args = BundleKt.bundleOf(new Pair("AccountTabParcelable", new AccountTabParcelable(R.id.accounts_accountBrisaViaFragment, BundleKt.bundleOf(new Pair("transactionDetailsResId", Integer.valueOf(R.id.accounts_accountBrisaViaFragment))), null)));
                    toDestination = new NavDirection.ToDestination(R.id.accounts_nav_graph, options);
                    break;
                } else {
                    return;
                }
            case 858593519:
                if (optionId.equals("RenameAccount")) {
                    // onAccountRenamed(accountItem) runs now and its result becomes the dialog's
                    // second argument. The dialog is shown in the child fragment manager with an
                    // empty tag, and no navigation follows.
                    new AccountRenameDialog(accountItem, fragment.onAccountRenamed(accountItem)).show(fragment.getChildFragmentManager(), "");
                    return;
                } else {
                    return;
                }
            case 1273655157:
                if (optionId.equals("AccountDetails")) {
                    fragment.setSelectedAccount(accountItem);
                    AccountDetailsViewModel accountDetailsViewModel = fragment.settingsViewModel.getValue();
                    Context context = fragment.requireContext();
                    SecureStorage languageApi = fragment.getLanguageApi();
                    ImageSource imageApi = fragment.getImageSource();
                    AccountSystemParams accountSystemParams = fragment.accountSystemParams;
                    // accountSystemParams must be assigned before this option runs; if it is null,
                    // an uninitialized-property exception is thrown and nothing is stored or
                    // navigated.
                    if (accountSystemParams != null) {
                        // ProductData for the details screen is built from the item, the language
                        // and image sources and the system params, then kept on the settings view
                        // model.
                        ProductData productData = AccountsHelpers.toProductData(context, accountItem, languageApi, imageApi, accountSystemParams);
                        accountDetailsViewModel.getClass();
                        accountDetailsViewModel.productData = productData;
                        AccountDetailsViewModel menuDetailsViewModel = fragment.settingsViewModel.getValue();
                        SecureStorage menuLanguageApi = fragment.getLanguageApi();
                        // The params are read again for the context menu, so the same null check
                        // guards this second use.
                        AccountSystemParams menuSystemParams = fragment.accountSystemParams;
                        if (menuSystemParams != null) {
                            // The details screen's menu items are built with a null third argument
                            // and false, then stored beside productData, and both are written
                            // before navigate runs.
                            ArrayList menuItems = AccountsHelpers.buildContextMenu(accountItem, menuLanguageApi, null, menuSystemParams, false);
                            menuDetailsViewModel.getClass();
                            menuDetailsViewModel.menuItems = menuItems;
                            navigationViewModel = fragment.getNavigationViewModel();
                            NavigationOptions options = new NavigationOptions(0);
                            // This nested bundle alone uses the brisaViaResId key, which holds the
                            // BrisaVia fragment id instead of a transaction details id.
                            options.args = BundleKt.bundleOf(new Pair("AccountTabParcelable", new AccountTabParcelable(R.id.accounts_accountDetailsFragment, BundleKt.bundleOf(new Pair("brisaViaResId", Integer.valueOf(brisaViaResId))), null)));
                            toDestination = new NavDirection.ToDestination(R.id.accounts_nav_graph, options);
                            break;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("accountSystemParams");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("accountSystemParams");
                        throw null;
                    }
                } else {
                    return;
                }
            case 1778376964:
                if (optionId.equals("Statements")) {
                    fragment.setSelectedAccount(accountItem);
                    navigationViewModel = fragment.getNavigationViewModel();
                    NavigationOptions options = new NavigationOptions(0);
                    // As with BrisaVia, the target and transactionDetailsResId are the same
                    // fragment, here the statements fragment.
                    options.args = BundleKt.bundleOf(new Pair("AccountTabParcelable", new AccountTabParcelable(R.id.accounts_accountStatementsFragment, BundleKt.bundleOf(new Pair("transactionDetailsResId", Integer.valueOf(R.id.accounts_accountStatementsFragment))), null)));
                    toDestination = new NavDirection.ToDestination(R.id.accounts_nav_graph, options);
                    break;
                } else {
                    return;
                }
            default:
                return;
        }
        // Single navigation point for the five options that break out of the switch.
        navigationViewModel.navigate(toDestination);
    }
}
