/*
 * Acts on the option picked from a saving goal's bottom sheet. It first records the goal as
 * current on GetSolteTecViewModel and clears PfmSolteTecViewModel.confirmArgs. Then, by option id,
 * it navigates to the details screen, opens the manage screen with the goal, or shows a delete
 * confirmation whose confirm action depends on the rounded saved amount. An unknown id does
 * nothing beyond those two resets.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec;

import android.os.Bundle;

import androidx.navigation.fragment.NavHostFragment;

import androidx.core.os.BundleKt;
import app.dialog.StringCallback;

import dialogs.DialogHelper;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.vm.GetSolteTecViewModel;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.SavingGoal;

import kotlin.jvm.functions.Function0;

import hashing.HashUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

import kotlin.Pair;


import storage.SecureStorage;

import kotlin.Unit;

public final class SavingGoalOptionSelectionHandler implements StringCallback {
    public final SolteTecListFragment fragment;
    /**
     * The goal whose sheet was opened; each handler instance serves exactly one goal.
     */
    public final SavingGoal goal;

    public SavingGoalOptionSelectionHandler(SolteTecListFragment solteTecListFragment, SavingGoal savingGoal) {
        this.fragment = solteTecListFragment;
        this.goal = savingGoal;
    }

    @Override
    public final void accept(String optionId) {
        SolteTecListFragment solteTecListFragment = this.fragment;
        SavingGoal savingGoal = this.goal;
        GetSolteTecViewModel model = solteTecListFragment.getViewModel();
        // This is set before the id is examined, so any screen reached from a branch can read this
        // goal. The form-catalogue path in SolteTecStateObserver reads it through
        // getCurrentSavingGoal on the same fragment view model.
        model.currentSavingGoal = savingGoal;
        PfmSolteTecViewModel solteTecViewModel = solteTecListFragment.getSolteTecViewModel();
        // Defaults to 0, so a null sum amount counts as nothing saved and leads to the plain
        // delete dialog. For -0.5, ceil gives -0.0, which casts to 0 with the same result.
        Integer integer = 0;
        solteTecViewModel.confirmArgs = null;
        // Compares the string's hash first and then confirms with equals, so only the three exact
        // option ids do anything.
        int hashCode = optionId.hashCode();
        if (hashCode != -1633280297) {
            if (hashCode != -436149960) {
                if (hashCode == 1354298453 && optionId.equals("savingGoalDetails")) {
                    NavHostFragment.findNavController(solteTecListFragment)
                            .navigate(R.id.action_solteTecListFragment_to_savingGoalDetailsFragment, null, null, null);
                }
            } else if (optionId.equals("deleteSavingGoal")) {
                // savedAmount is rounded up to int, so 0.75 becomes 1 and takes the transfer
                // confirmation path.
                Double savedAmount = savingGoal.getSumAmount();
                if (savedAmount != null) {
                    integer = (int) Math.ceil(savedAmount.doubleValue());
                }
                // This check always passes, since integer starts at 0 and is only ever replaced by
                // a cast int.
                Intrinsics.checkNotNull(integer);
                int intValue = integer;
                SecureStorage languageApi = solteTecListFragment.getLanguageApi();
                String title;
                String message;
                Function0<Unit> onConfirm;
                // A positive rounded amount adds a subtitle line to the message and confirms with
                // SelectedGoalTransferAction. Zero or less confirms with
                // SelectedGoalRefreshAction.
                if (intValue > 0) {
                    title = solteTecListFragment.getLanguageApi().getText("SolteTec", "savingGoalDeleteConfirmationTitle");
                    // The localized template is filled with the goal's description. The filled
                    // text, "\r\n" and the subtitle text are then passed together to
                    // HashUtils.concat.
                    message = HashUtils.concat(String.format(solteTecListFragment.getLanguageApi().getText("SolteTec", "savingGoalDeleteConfirmation"),
                            Arrays.copyOf(new Object[]{savingGoal.getDescription()}, 1)), "\r\n",
                            solteTecListFragment.getLanguageApi().getText("SolteTec", "savingGoalDeleteConfirmationSubtitle"));
                    onConfirm = new SelectedGoalTransferAction(solteTecListFragment, savingGoal);
                } else {
                    title = solteTecListFragment.getLanguageApi().getText("SolteTec", "savingGoalDeleteConfirmationTitle");
                    message = String.format(solteTecListFragment.getLanguageApi().getText("SolteTec", "savingGoalDeleteConfirmation"),
                            Arrays.copyOf(new Object[]{savingGoal.getDescription()}, 1));
                    onConfirm = new SelectedGoalRefreshAction(solteTecListFragment, savingGoal);
                }
                // Both branches share the same title and the languageApi fetched above; only the
                // message and onConfirm differ.
                DialogHelper.showConfirmationDialog(solteTecListFragment, languageApi, title, message, null, null, null, onConfirm, 56);
            }
        } else if (optionId.equals("editSavingGoal")) {
            Pair[] pairArr = new Pair[2];
            // On this edit path, the manage screen receives create set to false and the goal under
            // the key savingGoal.
            pairArr[0] = new Pair<>("create", Boolean.FALSE);
            pairArr[1] = new Pair<>("savingGoal", savingGoal);
            Bundle bundle = BundleKt.bundleOf(pairArr);
            NavHostFragment.findNavController(solteTecListFragment).navigate(R.id.action_solteTecListFragment_to_manageSavingGoalFragment, bundle, null, null);
        }
    }
}
