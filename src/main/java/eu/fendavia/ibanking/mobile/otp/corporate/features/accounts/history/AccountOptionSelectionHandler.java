/*
 * Runs the action for a menu option id chosen on the account history screen, always against the
 * fragment's current account: PDF or XML turnover download for the applied filter's date range,
 * starting a payment, loading SWIFT instructions, opening BrisaVia, renaming, showing details or
 * opening statements. Each branch reads the account from the fragment's product details and works
 * through the fragment's view models, child fragment manager or navigation helpers. The handler
 * holds only the fragment reference and keeps no state between calls. An id that matches none of
 * the options does nothing.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.history;

import androidx.core.os.BundleKt;
import androidx.navigation.NavBackStackEntry;

import androidx.navigation.fragment.NavHostFragment;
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


import navigation2.NavigationOptions;

import app.accountlabel.ProductDetailsAccount;

import brisavia.BrisaViaViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class AccountOptionSelectionHandler implements StringCallback {
    /**
     * The screen whose product details, view models and navigation every option branch uses;
     * nothing else is stored.
     */
    public final AccountsHistoryFragment fragment;

    public AccountOptionSelectionHandler(AccountsHistoryFragment accountsHistoryFragment) {
        this.fragment = accountsHistoryFragment;
    }

    @Override
    public final void accept(String optionId) {
        Date pdfToDate;
        String pdfFromText;
        Date pdfFromDate;
        String pdfToText;
        Date xmlToDate;
        Date xmlFromDate;
        String toDateText;
        Intrinsics.checkNotNullParameter(optionId, "optionId");
        AccountsHistoryFragment accountsHistoryFragment = this.fragment;
        // Read once for the payment, BrisaVia, rename, details and statements branches; the
        // download and instructions branches read the account again through the product details.
        AccountBalanceItem currentAccount = accountsHistoryFragment.getProductDetails().getCurrentAccount();
        // Options are matched by string hash and then confirmed with equals, so an id sharing a
        // hash but spelled differently returns without action; matching is case-sensitive.
        switch (optionId.hashCode()) {
            case -2105362405:
                if (!optionId.equals("DownloadPDFTurnover")) {
                    return;
                }
                AccountBalanceItem pdfAccount = accountsHistoryFragment.getProductDetails().getCurrentAccount();
                String pdfAccountNumber = pdfAccount.getAccountNumber();
                String pdfProductCode = pdfAccount.getProductCodeCore();
                AccountTurnoverDocumentsViewModel accountTurnoverDocumentsViewModel = accountsHistoryFragment.getAccountTurnoverDocuments();
                TransactionFilter pdfFromFilter = accountsHistoryFragment.getViewModel().getAppliedFilter();
                // A missing filter or a filter without a start date yields null, which is then
                // replaced by an empty string, so the download always gets a non-null range;
                // present dates become day, month and four-digit year joined by dots.
                if (pdfFromFilter == null || (pdfFromDate = pdfFromFilter.fromDate) == null) {
                    pdfFromText = null;
                } else {
                    pdfFromText = BundleUtils.formatDate(pdfFromDate, "dd.MM.yyyy");
                }
                if (pdfFromText == null) {
                    pdfFromText = "";
                }
                TransactionFilter pdfToFilter = accountsHistoryFragment.getViewModel().getAppliedFilter();
                // Same rule for the end of the range: no filter or no end date leaves the empty
                // string.
                if (pdfToFilter == null || (pdfToDate = pdfToFilter.toDate) == null) {
                    pdfToText = null;
                } else {
                    pdfToText = BundleUtils.formatDate(pdfToDate, "dd.MM.yyyy");
                }
                if (pdfToText != null) {
                    toDateText = pdfToText;
                } else {
                    toDateText = "";
                }
                // The account number, the core product code and both range ends go to the turnover
                // documents view model, which performs the PDF download.
                accountTurnoverDocumentsViewModel.loadPdfTurnover(pdfAccountNumber, pdfProductCode, pdfFromText, toDateText);
                return;
            case -1195294341:
                if (!optionId.equals("PayFromAccount")) {
                    return;
                }
                // foreign currency accounts open the foreign payment order
                int graphId = !kotlin.text.StringsKt.contains(currentAccount.getProductCodeCore(), "FCP", false) ? R.id.payment_order_nav_graph : R.id.foreign_payment_order_nav_graph;
                NavigationViewModel navigationViewModel = accountsHistoryFragment.navigationViewModel.getValue();
                // The contains check is case-sensitive, so only a product code holding "FCP"
                // exactly picks the foreign graph.
                NavigationOptions options = new NavigationOptions(0);
                // The chosen graph id travels inside the AccountParcelable under
                // "accountParcelable", and the navigation itself targets the payments menu through
                // the shared navigation view model.
                options.args = BundleKt.bundleOf(new Pair("accountParcelable", new AccountParcelable(graphId, currentAccount.getAccountNumber(), null, -1, false, false, "")));
                NavigationActions.navigate(R.id.payments_menu, options, navigationViewModel);
                return;
            case -1143098620:
                if (!optionId.equals("ShareInstructions")) {
                    return;
                }
                AccountBalanceViewModel accountBalanceViewModel = accountsHistoryFragment.accountBalanceViewModel.getValue();
                AccountBalanceItem instructionsAccount = accountsHistoryFragment.getProductDetails().getCurrentAccount();
                accountBalanceViewModel.getClass();
                // The current account is stored on the balance view model before the instructions
                // load starts.
                accountBalanceViewModel.accountBalance = instructionsAccount;
                String instructionsCurrency = String.valueOf(accountsHistoryFragment.getProductDetails().getCurrentAccount().getCurrencyCode());
                String instructionsAccountNumber = accountsHistoryFragment.getProductDetails().getCurrentAccount().getAccountNumber();
                // Currency and account number are passed twice: as direct arguments and again in a
                // map keyed "AccountNumber" and "CurrencyCode".
                accountsHistoryFragment.getAccountTurnoverSWIFTInstructions().loadSwiftInstructions(instructionsCurrency, instructionsAccountNumber, kotlin.collections.MapsKt.mapOf(new Pair("AccountNumber", accountsHistoryFragment.getProductDetails().getCurrentAccount().getAccountNumber()), new Pair("CurrencyCode", String.valueOf(accountsHistoryFragment.getProductDetails().getCurrentAccount().getCurrencyCode()))));
                return;
            case 272811143:
                if (!optionId.equals("BrisaVia")) {
                    return;
                }
                ProductDetailsAccount productDetails = accountsHistoryFragment.getProductDetails();
                productDetails.getClass();
                // Writes the account captured at the start back into the product details before
                // leaving the screen.
                productDetails.currentAccount = currentAccount;
                BrisaViaViewModel brisaViaViewModel = accountsHistoryFragment.brisaViaViewModel.getValue();
                String blockedAmount = currentAccount.getBlocked();
                // The search text is the formatted blocked amount, a space and the currency; with
                // no blocked amount and currency "EUR" it becomes " EUR", with a leading space.
                String searchText = (blockedAmount != null ? StringExtKt.formatAmount(blockedAmount) : "") + " " + currentAccount.getCurrencyCode();
                brisaViaViewModel.getClass();
                Intrinsics.checkNotNullParameter(searchText, "<set-?>");
                brisaViaViewModel.searchText = searchText;
                NavigationViewModel tabNavigationViewModel = accountsHistoryFragment.navigationViewModel.getValue();
                NavigationOptions tabOptions = new NavigationOptions(0);
                // Navigates to the accounts graph with an AccountTabParcelable aimed at the
                // BrisaVia fragment, passing that same fragment id as "transactionDetailsResId".
                tabOptions.args = BundleKt.bundleOf(new Pair("AccountTabParcelable", new AccountTabParcelable(R.id.accounts_accountBrisaViaFragment, BundleKt.bundleOf(new Pair("transactionDetailsResId", R.id.accounts_accountBrisaViaFragment)), null)));
                NavigationActions.navigate(R.id.accounts_nav_graph, tabOptions, tabNavigationViewModel);
                return;
            case 858593519:
                if (!optionId.equals("RenameAccount")) {
                    return;
                }
                // The rename dialog is shown on the child fragment manager with an empty tag, and
                // AccountRenameHandler receives its outcome for this fragment.
                new AccountRenameDialog(currentAccount, new AccountRenameHandler(accountsHistoryFragment)).show(accountsHistoryFragment.getChildFragmentManager(), "");
                return;
            case 970449472:
                if (!optionId.equals("DownloadXMLTurnover")) {
                    return;
                }
                // Mirrors the PDF branch step for step, with the same empty-string defaults for
                // the range, but ends in loadXmlTurnover.
                AccountBalanceItem xmlAccount = accountsHistoryFragment.getProductDetails().getCurrentAccount();
                String xmlAccountNumber = xmlAccount.getAccountNumber();
                String xmlProductCode = xmlAccount.getProductCodeCore();
                AccountTurnoverDocumentsViewModel xmlTurnoverDocuments = accountsHistoryFragment.getAccountTurnoverDocuments();
                TransactionFilter xmlFromFilter = accountsHistoryFragment.getViewModel().getAppliedFilter();
                String xmlFromText = (xmlFromFilter == null || (xmlFromDate = xmlFromFilter.fromDate) == null) ? null : BundleUtils.formatDate(xmlFromDate, "dd.MM.yyyy");
                if (xmlFromText == null) {
                    xmlFromText = "";
                }
                TransactionFilter xmlToFilter = accountsHistoryFragment.getViewModel().getAppliedFilter();
                String formattedToDate = (xmlToFilter == null || (xmlToDate = xmlToFilter.toDate) == null) ? null : BundleUtils.formatDate(xmlToDate, "dd.MM.yyyy");
                if (formattedToDate != null) {
                    toDateText = formattedToDate;
                } else {
                    toDateText = "";
                }
                xmlTurnoverDocuments.loadXmlTurnover(xmlAccountNumber, xmlProductCode, xmlFromText, toDateText);
                return;
            case 1273655157:
                if (!optionId.equals("AccountDetails")) {
                    return;
                }
                // opened from the account details screen: go back instead of opening it again
                NavBackStackEntry previousEntry = NavHostFragment.findNavController(accountsHistoryFragment).getPreviousBackStackEntry();
                // The previous destination's label is compared as text; a missing label becomes
                // "null" through String.valueOf and does not match, so the details screen is then
                // opened as new.
                if (previousEntry != null && Intrinsics.areEqual(String.valueOf(previousEntry.getDestination().getLabel()), "account_details_fragment")) {
                    DimensionUtils.navigateBack(-1, accountsHistoryFragment, false);
                    return;
                }
                // AccountDetailsPreparer runs for the current account before navigating, and the
                // details screen gets the BrisaVia fragment id as "brisaViaResId".
                new AccountDetailsPreparer(accountsHistoryFragment, currentAccount).invoke();
                DimensionUtils.navigateTo(accountsHistoryFragment, R.id.accounts_accountDetailsFragment, BundleKt.bundleOf(new Pair("brisaViaResId", R.id.accounts_accountBrisaViaFragment)), null, 0, false, 28);
                return;
            case 1778376964:
                if (!optionId.equals("Statements")) {
                    return;
                }
                // The account is written back, as in BrisaVia, before statements open without
                // arguments.
                ProductDetailsAccount statementsProductDetails = accountsHistoryFragment.getProductDetails();
                statementsProductDetails.getClass();
                statementsProductDetails.currentAccount = currentAccount;
                // Statements open with no bundle, so they depend on the account written into the
                // product details just above.
                DimensionUtils.navigateTo(accountsHistoryFragment, R.id.accounts_accountStatementsFragment, null, null, 0, false, 30);
                return;
            default:
                return;
        }
    }
}
