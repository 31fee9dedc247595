/*
 * Observes OperationResult values from saving a beneficiary template and turns them into screen
 * feedback. A success shows a success sheet with localized texts and a follow-up object bound to
 * the fragment. An error shows its message. A loading value switches the fragment to the LOADING
 * state. The two type branches differ only in the message key and the follow-up class.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.manageBeneficiary;

import androidx.lifecycle.Observer;

import app.core2.OperationResult;
import dialogs.DialogHelper;

public final class ManageBeneficiaryObserver implements Observer {
    // 0 observes the template update, any other value the template creation
    public final int type;
    public final ManageBeneficiaryFragment fragment;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        // Only the Loading case uses this state; success and error do not change the UI state
        // here.
        ManageBeneficiaryFragment.UIState state = ManageBeneficiaryFragment.UIState.LOADING;
        switch (this.type) {
            case 0: {
                ManageBeneficiaryFragment manageBeneficiaryFragment = this.fragment;
                // A value that is not an OperationResult throws ClassCastException, while null
                // matches no branch and is ignored.
                OperationResult result = (OperationResult) value;
                if (result instanceof OperationResult.Success) {
                    // ManageBeneficiaryFragmentOnUpdateUserTemplateSuccess is handed to the sheet
                    // along with the localized title, message and button text.
                    DialogHelper.showSuccess(manageBeneficiaryFragment,
                            manageBeneficiaryFragment.getLanguageApi().getString("General", "bottomSheetSuccess"),
                            manageBeneficiaryFragment.getLanguageApi().getString("ManageBeneficiary", "beneficiaryHasBeenUpdated"),
                            manageBeneficiaryFragment.getLanguageApi().getString("General", "ok"),
                            new ManageBeneficiaryFragmentOnUpdateUserTemplateSuccess(manageBeneficiaryFragment));
                } else if (result instanceof OperationResult.Error) {
                    String message = ((OperationResult.Error) result).error.message;
                    // An error without a message shows nothing to the user.
                    if (message != null) {
                        manageBeneficiaryFragment.showError(message);
                    }
                } else if (result instanceof OperationResult.Loading) {
                    manageBeneficiaryFragment.changeState(state);
                }
                return;
            }
            default: {
                ManageBeneficiaryFragment manageBeneficiaryFragment = this.fragment;
                OperationResult result = (OperationResult) value;
                // Same handling as the update case, but with the added text and the add-template
                // follow-up object.
                if (result instanceof OperationResult.Success) {
                    DialogHelper.showSuccess(manageBeneficiaryFragment,
                            manageBeneficiaryFragment.getLanguageApi().getString("General", "bottomSheetSuccess"),
                            manageBeneficiaryFragment.getLanguageApi().getString("ManageBeneficiary", "beneficiaryHasBeenAdded"),
                            manageBeneficiaryFragment.getLanguageApi().getString("General", "ok"),
                            new ManageBeneficiaryFragmentOnAddUserTemplateSuccess(manageBeneficiaryFragment));
                } else if (result instanceof OperationResult.Error) {
                    String message = ((OperationResult.Error) result).error.message;
                    if (message != null) {
                        manageBeneficiaryFragment.showError(message);
                    }
                } else if (result instanceof OperationResult.Loading) {
                    manageBeneficiaryFragment.changeState(state);
                }
                return;
            }
        }
    }

    /**
     * The type decides which saving result this observer reports; see the field comment for the
     * mapping.
     */
    public ManageBeneficiaryObserver(ManageBeneficiaryFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }
}
