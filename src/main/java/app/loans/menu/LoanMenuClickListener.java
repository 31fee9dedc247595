/*
 * Handles the option id picked in the loan context menu and carries out that option for the loan
 * captured at construction. Details either returns to an existing details screen or opens a new
 * one, while the plan download is handed to the annuity download view model without navigating.
 * Payment history and annuity plan both store the loan in the shared selection view model, then
 * navigate, using the anchor view as a shared element when one was given. Any other id does
 * nothing.
 */
package app.loans.menu;

import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleKt;
import androidx.navigation.fragment.FragmentNavigatorExtrasKt;
import androidx.navigation.fragment.NavHostFragment;
import app.dialog.StringCallback;
import app.loans.LoanSelectionViewModel;
import utils.DimensionUtils;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.contextMenu.LoanMenuFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.contextMenu.LoanMenuViewModel;
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.transactions.annuityPlan.vm.LoansAnnuityDownloadPlanViewModel;
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.local.model.LoanItem;
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.remote.model.request.GetLoanAnnuityPlan4Pdf;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.details.model.ProductData;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class LoanMenuClickListener implements StringCallback {
    public final View anchorView;
    public final LoanItem item;
    public final LoanMenuFragment menuFragment;

    public LoanMenuClickListener(LoanMenuFragment loanMenuFragment, LoanItem loanItem, View view) {
        this.menuFragment = loanMenuFragment;
        this.item = loanItem;
        this.anchorView = view;
    }

    @Override // app.dialog.StringCallback
    public final void accept(String optionId) {
        Unit unit;
        Intrinsics.checkNotNullParameter(optionId, "optionId");
        LoanMenuFragment loanMenuFragment = this.menuFragment;
        LoanItem loanItem = this.item;
        View view = this.anchorView;
        // Throws NullPointerException when no fragment was passed in.
        loanMenuFragment.getClass();
        switch (optionId) {
            case "LoanDetails":
                // Reads the back stack entry one below the top. If its destination is labeled
                // LoanDetailsFragment, navigating up returns to that screen rather than stacking a
                // second copy. With fewer than two entries the index is -1 and get throws.
                if (Intrinsics.areEqual(NavHostFragment.findNavController(loanMenuFragment).getCurrentBackStack().getValue().get(NavHostFragment.findNavController(loanMenuFragment).getCurrentBackStack().getValue().size() - 2).getDestination().getLabel(), "LoanDetailsFragment")) {
                    NavHostFragment.findNavController(loanMenuFragment).navigateUp();
                } else {
                    // Stored on the menu view model before navigating: a title from the
                    // "LoanDetails" text section, an icon file name, and the loan's custom name
                    // and arrangement number.
                    loanMenuFragment.getLoanMenuViewModel().productData = new ProductData(loanMenuFragment.getLanguageApi().getText("LoanDetails", "title"), "ic_loan_default.png", loanItem.getCustomName(), loanItem.getArrangementNumber(), null, null, false);
                    DimensionUtils.navigateTo(loanMenuFragment, R.id.loanDetailsFragment, null, null, 0, false, 30);
                }
                break;
            case "LoanDownloadPlan":
                // Only the arrangement number goes into the PDF request; this option stays on the
                // current screen.
                loanMenuFragment.getAnnuityDownloadViewModel().downloadAnnuityPlan(new GetLoanAnnuityPlan4Pdf(loanItem.getArrangementNumber()));
                break;
            case "LoanViewPayment":
                LoanSelectionViewModel loanSelectionViewModel = loanMenuFragment.getSharedViewModel();
                loanSelectionViewModel.getClass();
                Intrinsics.checkNotNullParameter(loanItem, "<set-?>");
                // Set before either navigation branch, so both paths run with this loan already
                // stored.
                loanSelectionViewModel.loanItem = loanItem;
                if (view != null) {
                    // Tab 1 is passed here; the annuity plan option passes tab 0.
                    Bundle bundle = BundleKt.bundleOf(new Pair("tab", 1));
                    String transitionName = view.getTransitionName();
                    // Pairs the anchor view with its own transition name so the navigation runs a
                    // shared-element transition from it.
                    DimensionUtils.navigateTo(loanMenuFragment, R.id.loansHistoryFragment, bundle, FragmentNavigatorExtrasKt.FragmentNavigatorExtras(new Pair(view, transitionName)), 0, false, 24);
                    unit = Unit.INSTANCE;
                } else {
                    unit = null;
                }
                // True only when no anchor view was given: navigation then passes no arguments or
                // extras, so no tab value reaches the destination.
                if (unit == null) {
                    DimensionUtils.navigateTo(loanMenuFragment, R.id.loansHistoryFragment, null, null, 0, false, 30);
                    break;
                }
                break;
            case "LoanAnnuityPlan":
                LoanSelectionViewModel loanSelectionViewModel2 = loanMenuFragment.getSharedViewModel();
                loanSelectionViewModel2.getClass();
                Intrinsics.checkNotNullParameter(loanItem, "<set-?>");
                loanSelectionViewModel2.loanItem = loanItem;
                if (view != null) {
                    // Adds the loan's currency code next to tab 0.
                    Bundle bundle = BundleKt.bundleOf(new Pair("tab", 0), new Pair("currencyCode", loanItem.getCurrencyCode()));
                    String transitionName = view.getTransitionName();
                    DimensionUtils.navigateTo(loanMenuFragment, R.id.loansAnnuityPlanFragment, bundle, FragmentNavigatorExtrasKt.FragmentNavigatorExtras(new Pair(view, transitionName)), 0, false, 24);
                    unit = Unit.INSTANCE;
                } else {
                    unit = null;
                }
                // Same fallback as payment history: without an anchor view, neither tab nor
                // currency code is passed.
                if (unit == null) {
                    DimensionUtils.navigateTo(loanMenuFragment, R.id.loansAnnuityPlanFragment, null, null, 0, false, 30);
                    break;
                }
                break;
            default:
                break;
        }
    }
}
