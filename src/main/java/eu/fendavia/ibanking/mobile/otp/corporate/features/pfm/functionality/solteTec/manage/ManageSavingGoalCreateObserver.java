/*
 * Turns each result of creating a saving goal into UI changes on the fragment. Loading switches
 * the loading state on. Success switches it off and shows a translated success alert whose button
 * runs ObserveNavigateUp3. Error hands the error to showError. ManageSavingGoalObserver passes an
 * instance of this class to SavingGoalCategoryAdapter.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.manage;

import androidx.lifecycle.Observer;

import app.core2.OperationResult;

import dialogs.DialogHelper;

import kotlin.jvm.internal.Intrinsics;

public final class ManageSavingGoalCreateObserver implements Observer {

    public final ManageSavingGoalFragment fragment;

    public ManageSavingGoalCreateObserver(ManageSavingGoalFragment manageSavingGoalFragment) {
        this.fragment = manageSavingGoalFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        ManageSavingGoalFragment fragment = this.fragment;
        // The emitted value must be an OperationResult, or the cast throws; a null value matches
        // no branch and changes nothing.
        OperationResult operationResult = (OperationResult) obj;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (operationResult instanceof OperationResult.Success) {
            fragment.setLoadingState(false);
            DialogHelper.showAlertWithAction(fragment,
                    fragment.getLanguageApi().translate("SolteTec", "successMessageTitle"),
                    fragment.getLanguageApi().translate("SolteTec", "savingGoalCreateSuccess"),
                    fragment.getLanguageApi().translate("General", "ok"), new ObserveNavigateUp3(fragment));
        } else if (operationResult instanceof OperationResult.Error) {
            fragment.showError(((OperationResult.Error) operationResult).error);
        } else if (operationResult instanceof OperationResult.Loading) {
            fragment.setLoadingState(true);
        }
    }
}
