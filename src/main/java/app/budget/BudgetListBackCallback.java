/*
 * Handles the system back press on the budget list. The callback is enabled from construction. It
 * writes -1 to the saved month and year keys in the fragment's view model, then calls
 * DimensionUtils.navigate with the my-finances menu destination id.
 */
package app.budget;

import androidx.activity.OnBackPressedCallback;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.budgeting.BudgetListFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.budgeting.BudgetsViewModel;

import utils.DimensionUtils;

public final class BudgetListBackCallback extends OnBackPressedCallback {
    public final BudgetListFragment fragment;

    public BudgetListBackCallback(BudgetListFragment fragment) {
        super(true);
        this.fragment = fragment;
    }

    @Override
    public final void handleOnBackPressed() {
        BudgetListFragment fragment = this.fragment;
        BudgetsViewModel budgetsViewModel = fragment.getViewModel();
        // Both keys are overwritten before the screen is left, so the previously chosen month and
        // year are not read back from saved state later.
        budgetsViewModel.getSavedState().set("selectedMonth", -1);
        budgetsViewModel.getSavedState().set("selectedYear", -1);
        DimensionUtils.navigate(fragment, R.id.myFinancesMenuFragment, null, null, R.id.myFinancesMenuFragment, true, 6);
    }
}
