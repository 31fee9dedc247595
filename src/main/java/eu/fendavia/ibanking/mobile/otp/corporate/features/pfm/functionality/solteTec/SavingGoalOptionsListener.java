/*
 * Opens the options sheet for a tapped saving goal. The sheet has three options (details, edit,
 * delete), each with an icon file name and a localized title. It is given a
 * SavingGoalOptionSelectionHandler bound to that goal and shown in the fragment's child fragment
 * manager.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec;

import kotlin.collections.CollectionsKt;

import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.SavingGoal;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.OptionsBottomSheetDialog;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.options.OptionItem;

import soltetec.SavingGoalClickListener;

import storage.SecureStorage;

public final class SavingGoalOptionsListener implements SavingGoalClickListener {
    public final SolteTecListFragment fragment;

    public SavingGoalOptionsListener(SolteTecListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onGoalClicked(SavingGoal goal) {
        // Fetched once and reused for all three option titles.
        SecureStorage languageApi = fragment.getLanguageApi();
        // These option ids are the strings SavingGoalOptionSelectionHandler dispatches on. Titles
        // come from languageApi.getText with section "SolteTec" and a key.
        OptionsBottomSheetDialog dialog = OptionsBottomSheetDialog.Companion.newInstance(CollectionsKt.listOf(new OptionItem[]{
                new OptionItem("savingGoalDetails", "ic_budget_details.png",
                        languageApi.getText("SolteTec", "optionSavingGoalDetails"), null),
                new OptionItem("editSavingGoal", "ic_izmeni_sablon.png",
                        languageApi.getText("SolteTec", "optionSavingGoalEdit"), null),
                new OptionItem("deleteSavingGoal", "ic_obrisi_sablon.png",
                        languageApi.getText("SolteTec", "optionSavingGoalDelete"), null)}));
        SolteTecListFragment listFragment = fragment;
        // A new handler is created on every tap, so the choice applies to the goal just tapped and
        // never to one captured by an earlier tap.
        dialog.setItemClickListener(new SavingGoalOptionSelectionHandler(listFragment, goal));
        dialog.show(listFragment.getChildFragmentManager(), "");
    }
}
