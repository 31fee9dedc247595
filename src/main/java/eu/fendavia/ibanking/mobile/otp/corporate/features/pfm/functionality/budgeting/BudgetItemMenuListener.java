/*
 * Opens a bottom-sheet menu with three options for one budget row in the budget list and carries
 * out the option the user picks. onOptionsClick builds the items with labels from the fragment's
 * language texts, attaches a callback and shows the sheet in the fragment's child fragment
 * manager. The callback routes by option id: details navigates with the fragment's period, edit
 * opens the manage-budget dialog over a copy of the adapter's list, and delete asks for
 * confirmation with the category name filled in. Any other id does nothing.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.budgeting;

import androidx.navigation.NavController;

import androidx.navigation.fragment.NavHostFragment;
import app.budget.BudgetListToBudgetDetailsAction;
import app.budget2.BudgetItemClickListener;
import app.core2.AmountFormatter;
import app.dialog.StringCallback;


import storage.SecureStorage;

import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.budgeting.update.dialog.ManageBudgetDialog;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.BudgetCategory;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.BudgetItem;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.OptionsBottomSheetDialog;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.options.OptionItem;

import dialogs.DialogHelper;

import java.util.Arrays;
import kotlin.collections.CollectionsKt;
import app.budget2.BudgetListAdapter;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BudgetItemMenuListener implements BudgetItemClickListener {
    /**
     * The fragment supplies everything the menu uses: language texts, the budgets adapter, the
     * period and the child fragment manager.
     */
    public final BudgetListFragment fragment;

    public BudgetItemMenuListener(BudgetListFragment fragment) {
        this.fragment = fragment;
    }

    @Override // app.budget2.BudgetItemClickListener
    public final void onOptionsClick(final BudgetItem budgetItem) {
        // Labels are read once, when the menu opens, so they reflect the language texts in effect
        // at that moment.
        SecureStorage resourcesManager = this.fragment.getLanguageApi();
        Intrinsics.checkNotNullParameter(resourcesManager, "resourcesManager");
        // The first argument of each OptionItem is the id the callback matches on; the callback
        // uses no other part of the item.
        final OptionsBottomSheetDialog optionsDialog = OptionsBottomSheetDialog.Companion.newInstance(AmountFormatter.listOf(new OptionItem[]{new OptionItem("budgetDetails", "ic_budget_details.png", resourcesManager.getText("BudgetList", "optionBudgetDetails"), null), new OptionItem("editBudget", "ic_izmeni_sablon.png", resourcesManager.getText("BudgetList", "optionBudgetEdit"), null), new OptionItem("deleteBudget", "ic_obrisi_sablon.png", resourcesManager.getText("BudgetList", "optionBudgetDelete"), null)}));
        final BudgetListFragment budgetListFragment = this.fragment;
        optionsDialog.setItemClickListener(new StringCallback() {

            @Override // app.dialog.StringCallback
            public final void accept(String optionId) {
                Intrinsics.checkNotNullParameter(optionId, "optionId");
                // The fragment and item are the ones captured when the menu was opened, so the
                // pick acts on that row even if the list has changed since.
                BudgetListFragment listFragment = budgetListFragment;
                BudgetItem item = budgetItem;
                listFragment.getClass();
                // Dispatch compares the hash of optionId first and then confirms with equals, so a
                // different string that happens to share a hash falls through to a plain return.
                int hashCode = optionId.hashCode();
                if (hashCode != -1772809411) {
                    if (hashCode != -1246235440) {
                        if (hashCode == 1453513199 && optionId.equals("editBudget")) {
                            BudgetListAdapter adapter = listFragment.budgetsAdapter;
                            if (adapter != null) {
                                // toList copies the adapter's current list, so the dialog receives
                                // a snapshot that later list submissions do not change.
                                List<BudgetItem> budgets = CollectionsKt.toList(adapter.getCurrentList());
                                Integer budgetId = item.getBudget().getBudgetID();
                                // A budget without an id is ignored silently: no dialog opens and
                                // no error is shown.
                                if (budgetId != null) {
                                    ManageBudgetDialog.Companion.newInstance(budgets, budgetId, new BudgetListFragmentOnSelectedOption2(listFragment)).show(listFragment.getChildFragmentManager(), "");
                                    return;
                                }
                                return;
                            }
                            // Reached only while budgetsAdapter is still null; the call throws
                            // instead of returning quietly.
                            Intrinsics.throwUninitializedPropertyAccessException("budgetsAdapter");
                            throw null;
                        }
                        return;
                    } else if (optionId.equals("deleteBudget")) {
                        SecureStorage languageApi = listFragment.getLanguageApi();
                        // The template receives one argument; if it uses %s, a missing category is
                        // rendered as the text null.
                        String template = listFragment.getLanguageApi().getText("BudgetList", "budgetDeleteConfirmation");
                        Object[] args = new Object[1];
                        BudgetCategory category = item.getCategory();
                        args[0] = category != null ? category.getName() : null;
                        String format = String.format(template, Arrays.copyOf(args, 1));
                        // The delete itself runs only if the user confirms, through the
                        // BudgetListFragmentOnSelectedOption1 action that holds the fragment and
                        // the item.
                        DialogHelper.showConfirmationDialog(listFragment, languageApi, "", format, null, null, null, new BudgetListFragmentOnSelectedOption1(listFragment, item), 56);
                        return;
                    } else {
                        return;
                    }
                } else if (optionId.equals("budgetDetails")) {
                    NavController navController = NavHostFragment.findNavController(listFragment);
                    String period = listFragment.getPeriod();
                    // A period that was never set makes navigation throw instead of opening
                    // details without a period.
                    if (period != null) {
                        Intrinsics.checkNotNullParameter(item, "budget");
                        navController.navigate(new BudgetListToBudgetDetailsAction(item, period));
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("period");
                    throw null;
                }
            }
        });
        // The listener is attached before the sheet is shown, so the very first pick already
        // reaches the callback.
        optionsDialog.show(this.fragment.getChildFragmentManager(), "");
    }
}
