/*
 * Handles the four actions of the saving goal adapter for SolteTecDetailsFragment. Each handler
 * reads the current saving goal from the fragment's goals view model at the moment of the click:
 * the primary action shows a transactions dialog, execute opens the manage screen for that goal,
 * view transactions sends the goal's account to the payments menu, and edit budget requests a
 * forms catalogue through the fragment's forms view model.
 */
package ui.soltetec;

import androidx.core.os.BundleKt;

import android.os.Bundle;

import app.savings.ui.SavingGoalAdapter;

import java.util.Collections;
import androidx.navigation.fragment.NavHostFragment;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.parcelable.AccountParcelable;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.details.SolteTecDetailsFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.details.dialog.SavingGoalTransactionsDialog;
import eu.fendavia.ibanking.mobile.otp.corporate.forms.FormsViewModel;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel;


import kotlin.Pair;
import kotlin.collections.MapsKt;

import navigation.NavigationActions;

import navigation2.NavigationOptions;


public final class SolteTecDetailsActions implements SavingGoalAdapter.SavingGoalActions {
    public final SolteTecDetailsFragment fragment;

    public SolteTecDetailsActions(SolteTecDetailsFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onPrimaryClick() {
        SavingGoalTransactionsDialog dialog = SavingGoalTransactionsDialog.Companion.newInstance(fragment.getGoalsViewModel().getCurrentSavingGoal());
        dialog.show(fragment.getChildFragmentManager(), "");
    }

    @Override
    public void onExecuteClick() {
        // Keys and values must match what the destination reads from its arguments; a renamed key
        // would reach it as a missing argument.
        Bundle bundle = BundleKt.bundleOf(
                new Pair<>("create", false),
                new Pair<>("savingGoal", fragment.getGoalsViewModel().getCurrentSavingGoal())
        );
        NavHostFragment.findNavController(fragment).navigate(R.id.action_solteTecDetailsFragment_to_manageSavingGoalFragment, bundle, null, null);
    }

    @Override
    public void onViewTransactionsClick() {
        NavigationViewModel navigationViewModel = fragment.navigationViewModel.getValue();
        NavigationOptions request = new NavigationOptions();
        // A null product id is passed as -1, so the AccountParcelable receives a plain number in
        // that position.
        request.args = BundleKt.bundleOf(new Pair<>("accountParcelable", new AccountParcelable(
                R.id.internal_transfer_nav_graph,
                fragment.getGoalsViewModel().getCurrentSavingGoal().getProductNumber(),
                null,
                fragment.getGoalsViewModel().getCurrentSavingGoal().getProductId() != null ? fragment.getGoalsViewModel().getCurrentSavingGoal().getProductId() : -1,
                true,
                false,
                ""
        )));
        NavigationActions.navigate(R.id.payments_menu, request, navigationViewModel);
    }

    @Override
    public void onEditBudgetClick() {
        // The inner data map from Collections.singletonMap is immutable and holds only the one
        // key.
        fragment.formsViewModel.getValue().getFormsCatalogue$corporate_mobile_banking(MapsKt.mapOf(
                new Pair<>("interfaceName", "GetCategoryGraphByName"),
                new Pair<>("data", Collections.singletonMap(
                        "topCategoryName", "SOG Product Catalogue"
                ))
        ));
    }
}
