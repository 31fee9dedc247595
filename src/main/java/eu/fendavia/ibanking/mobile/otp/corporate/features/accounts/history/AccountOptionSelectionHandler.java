package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.history;

import androidx.navigation.NavBackStackEntry;

import navigation.NavigationActions;

import app.accounts.state.AccountBalanceViewModel;

import bundles.BundleUtils;

import app.dialog.StringCallback;

import app.core2.AmountFormatter;

import utils.DimensionUtils;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.model.AccountBalanceItem;
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.instructions.SwiftInstructionsViewModel;
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.parcelable.AccountParcelable;
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.rename.AccountRenameDialog;
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.turnoverDocuments.AccountTurnoverDocumentsViewModel;
import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.functionality.tabs.accounts.parcelable.AccountTabParcelable;
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.StringExtKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.transactionFilter.model.TransactionFilter;

import java.util.Date;

import kotlin.Pair;

import navigation.FragmentNavigation;

import navigation2.NavigationOptions;

import app.accountlabel.ProductDetailsAccount;

import brisavia.BrisaViaViewModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * Maps an option id chosen on the history screen to its action. Unknown ids do nothing.
 */
public final class AccountOptionSelectionHandler implements StringCallback {
    public final AccountsHistoryFragment fragment;

    public AccountOptionSelectionHandler(AccountsHistoryFragment accountsHistoryFragment) {
        this.fragment = accountsHistoryFragment;
    }

    @Override
    public final void accept(String str) {
        Date date;
        String str2;
        Date date2;
        String str3;
        Date date3;
        Date date4;
        String toDateText;
        Intrinsics.checkNotNullParameter(str, "optionId");
        AccountsHistoryFragment accountsHistoryFragment = this.fragment;
        int requestCode = AccountsHistoryFragment.INITIAL_VALUE;
        // Read once for the branches that use it. Some branches fetch the current account again
        // instead.
        AccountBalanceItem currentAccount = accountsHistoryFragment.getProductDetails().getCurrentAccount();
        // Each case checks equals after the hash match. A different string with the same hash
        // returns without acting.
        switch (str.hashCode()) {
            case -2105362405:
                if (!str.equals("DownloadPDFTurnover")) {
                    return;
                }
                AccountBalanceItem currentAccount2 = accountsHistoryFragment.getProductDetails().getCurrentAccount();
                String str4 = currentAccount2.getAccountNumber();
                String str5 = currentAccount2.getProductCodeCore();
                AccountTurnoverDocumentsViewModel accountTurnoverDocumentsViewModel = accountsHistoryFragment.getAccountTurnoverDocuments();
                TransactionFilter transactionFilter = accountsHistoryFragment.getViewModel().getAppliedFilter();
                if (transactionFilter == null || (date2 = transactionFilter.fromDate) == null) {
                    str2 = null;
                } else {
                    str2 = BundleUtils.formatDate(date2, "dd.MM.yyyy");
                }
                // A missing filter or date is sent as an empty string. The PDF and XML downloads
                // follow the same rule.
                if (str2 == null) {
                    str2 = "";
                }
                TransactionFilter transactionFilter2 = accountsHistoryFragment.getViewModel().getAppliedFilter();
                if (transactionFilter2 == null || (date = transactionFilter2.toDate) == null) {
                    str3 = null;
                } else {
                    str3 = BundleUtils.formatDate(date, "dd.MM.yyyy");
                }
                if (str3 != null) {
                    toDateText = str3;
                } else {
                    toDateText = "";
                }
                accountTurnoverDocumentsViewModel.loadPdfTurnover(str4, str5, str2, toDateText);
                return;
            case -1195294341:
                if (!str.equals("PayFromAccount")) {
                    return;
                }
                // foreign currency accounts open the foreign payment order
                int graphId = !kotlin.text.StringsKt.contains(currentAccount.getProductCodeCore(), "FCP", false) ? R.id.payment_order_nav_graph : R.id.foreign_payment_order_nav_graph;
                // The chosen graph id travels inside the AccountParcelable. Navigation itself
                // always targets the payments menu.
                NavigationViewModel navigationViewModel = (NavigationViewModel) accountsHistoryFragment.navigationViewModel.getValue();
                NavigationOptions options = new NavigationOptions(0);
                options.args = BundleUtils.bundleOf(new Pair("accountParcelable", new AccountParcelable(graphId, currentAccount.getAccountNumber(), null, -1, false, false, "")));
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                NavigationActions.navigate(R.id.payments_menu, options, navigationViewModel);
                return;
            case -1143098620:
                if (!str.equals("ShareInstructions")) {
                    return;
                }
                AccountBalanceViewModel accountBalanceViewModel = (AccountBalanceViewModel) accountsHistoryFragment.accountBalanceViewModel.getValue();
                AccountBalanceItem currentAccount3 = accountsHistoryFragment.getProductDetails().getCurrentAccount();
                accountBalanceViewModel.getClass();
                // The view model's account is set to the current account before the instructions
                // are loaded.
                accountBalanceViewModel.accountBalance = currentAccount3;
                String valueOf = String.valueOf(accountsHistoryFragment.getProductDetails().getCurrentAccount().getCurrencyCode());
                String str6 = accountsHistoryFragment.getProductDetails().getCurrentAccount().getAccountNumber();
                accountsHistoryFragment.getAccountTurnoverSWIFTInstructions().loadSwiftInstructions(valueOf, str6, kotlin.collections.MapsKt.mapOf(new Pair("AccountNumber", accountsHistoryFragment.getProductDetails().getCurrentAccount().getAccountNumber()), new Pair("CurrencyCode", String.valueOf(accountsHistoryFragment.getProductDetails().getCurrentAccount().getCurrencyCode()))));
                return;
            case 272811143:
                if (!str.equals("BrisaVia")) {
                    return;
                }
                ProductDetailsAccount productDetails = accountsHistoryFragment.getProductDetails();
                productDetails.getClass();
                // Writes back the account read at the start of accept before navigating.
                productDetails.currentAccount = currentAccount;
                BrisaViaViewModel brisaViaViewModel = (BrisaViaViewModel) accountsHistoryFragment.brisaViaViewModel.getValue();
                String str7 = currentAccount.getBlocked();
                // The search text is the formatted blocked amount, a space, then the currency
                // code.
                String str8 = (str7 != null ? StringExtKt.formatAmount(str7) : "") + " " + currentAccount.getCurrencyCode();
                brisaViaViewModel.getClass();
                Intrinsics.checkNotNullParameter(str8, "<set-?>");
                brisaViaViewModel.searchText = str8;
                NavigationViewModel navigationViewModel2 = (NavigationViewModel) accountsHistoryFragment.navigationViewModel.getValue();
                NavigationOptions options2 = new NavigationOptions(0);
                // The reserved-funds fragment id is both the tab destination and the
                // "transactionDetailsResId" argument.
                options2.args = BundleUtils.bundleOf(new Pair("AccountTabParcelable", new AccountTabParcelable(R.id.accounts_accountBrisaViaFragment, BundleUtils.bundleOf(new Pair("transactionDetailsResId", R.id.accounts_accountBrisaViaFragment)), null)));
                kotlin.Unit unit2 = kotlin.Unit.INSTANCE;
                NavigationActions.navigate(R.id.accounts_nav_graph, options2, navigationViewModel2);
                return;
            case 858593519:
                if (!str.equals("RenameAccount")) {
                    return;
                }
                // The rename dialog is shown with an empty tag on the child fragment manager.
                new AccountRenameDialog(currentAccount, new AccountRenameHandler(accountsHistoryFragment)).show(accountsHistoryFragment.getChildFragmentManager(), "");
                return;
            case 970449472:
                if (!str.equals("DownloadXMLTurnover")) {
                    return;
                }
                AccountBalanceItem currentAccount4 = accountsHistoryFragment.getProductDetails().getCurrentAccount();
                String str9 = currentAccount4.getAccountNumber();
                String str10 = currentAccount4.getProductCodeCore();
                AccountTurnoverDocumentsViewModel accountTurnoverDocumentsViewModel2 = accountsHistoryFragment.getAccountTurnoverDocuments();
                TransactionFilter transactionFilter3 = accountsHistoryFragment.getViewModel().getAppliedFilter();
                String str11 = (transactionFilter3 == null || (date4 = transactionFilter3.fromDate) == null) ? null : BundleUtils.formatDate(date4, "dd.MM.yyyy");
                if (str11 == null) {
                    str11 = "";
                }
                TransactionFilter transactionFilter4 = accountsHistoryFragment.getViewModel().getAppliedFilter();
                String formattedToDate = (transactionFilter4 == null || (date3 = transactionFilter4.toDate) == null) ? null : BundleUtils.formatDate(date3, "dd.MM.yyyy");
                if (formattedToDate != null) {
                    toDateText = formattedToDate;
                } else {
                    toDateText = "";
                }
                accountTurnoverDocumentsViewModel2.loadXmlTurnover(str9, str10, str11, toDateText);
                return;
            case 1273655157:
                if (!str.equals("AccountDetails")) {
                    return;
                }
                // opened from the account details screen: go back instead of opening it again
                NavBackStackEntry previousEntry = FragmentNavigation.getNavController(accountsHistoryFragment).getPreviousBackStackEntry();
                if (previousEntry != null && Intrinsics.areEqual(String.valueOf(previousEntry.getDestination().getLabel()), "account_details_fragment")) {
                    DimensionUtils.navigateBack(-1, accountsHistoryFragment, false);
                    return;
                }
                // Otherwise the account details data is prepared and the details screen is opened,
                // passing the reserved-funds fragment id.
                new AccountDetailsPreparer(accountsHistoryFragment, currentAccount).invoke();
                DimensionUtils.navigateTo(accountsHistoryFragment, R.id.accounts_accountDetailsFragment, BundleUtils.bundleOf(new Pair("brisaViaResId", R.id.accounts_accountBrisaViaFragment)), null, 0, false, 28);
                return;
            case 1778376964:
                if (!str.equals("Statements")) {
                    return;
                }
                // The account is written back, as in BrisaVia, before statements open without
                // arguments.
                ProductDetailsAccount productDetails2 = accountsHistoryFragment.getProductDetails();
                productDetails2.getClass();
                productDetails2.currentAccount = currentAccount;
                DimensionUtils.navigateTo(accountsHistoryFragment, R.id.accounts_accountStatementsFragment, null, null, 0, false, 30);
                return;
            default:
                return;
        }
    }
}
