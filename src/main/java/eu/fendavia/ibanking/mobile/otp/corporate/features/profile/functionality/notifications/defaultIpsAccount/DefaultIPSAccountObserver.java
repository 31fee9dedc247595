/*
 * Reacts to two result streams of the default IPS account screen, chosen by kind. Kind 0 handles a
 * user-configuration result, and any other value handles the result of setting the default
 * account. A configuration success resets and reloads all account balances when the fragment is
 * initialized; a set-default success only hides the progress bar. Errors show either a
 * bottom-sheet alert or a DialogHelper alert, each with localized error and ok labels.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications.defaultIpsAccount;

import androidx.lifecycle.Observer;

import app.core2.OperationResult;

import app.binding.CalmeVelBinding;

import dialogs.DialogHelper;

import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.list.GetAllAccountBalanceViewModel;
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.response.GetUserConfigurationResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.BottomSheetUtilsKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.ViewExtensionsKt;

import app.network.NetworkError;

public final class DefaultIPSAccountObserver implements Observer {
    public final int kind;
    public final DefaultIPSAccountFragment fragment;

    /**
     * i is stored as kind; only 0 gets its own branch, and every other value takes the default
     * branch.
     */
    public DefaultIPSAccountObserver(DefaultIPSAccountFragment defaultIPSAccountFragment, int i) {
        this.kind = i;
        this.fragment = defaultIPSAccountFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        DefaultIPSAccountFragment defaultIPSAccountFragment = this.fragment;
        OperationResult operationResult = (OperationResult) obj;
        switch (this.kind) {
            case 0:
                if (operationResult instanceof OperationResult.Success) {
                    GetUserConfigurationResponse response = (GetUserConfigurationResponse) ((OperationResult.Success) operationResult).value;
                    defaultIPSAccountFragment.defaultIpsViewModel.getValue();
                    // The balance view model is taken from the lazy holder on each access. reset
                    // is called before getAllAccountBalance, and neither runs while isInitialized
                    // is false.
                    if (defaultIPSAccountFragment.isInitialized) {
                        ((GetAllAccountBalanceViewModel) defaultIPSAccountFragment.allAccountBalanceViewModelLazy.getValue()).reset();
                        ((GetAllAccountBalanceViewModel) defaultIPSAccountFragment.allAccountBalanceViewModelLazy.getValue()).getAllAccountBalance();
                    }
                    if (response != null) {
                        defaultIPSAccountFragment.defaultIpsViewModel.getValue();
                    }
                } else if (operationResult instanceof OperationResult.Error) {
                    NetworkError networkError = ((OperationResult.Error) operationResult).error;
                    // Here a null message becomes the text "null" through String.valueOf, whereas
                    // the set-default branch below shows no dialog at all for a null message.
                    BottomSheetUtilsKt.createErrorAlertBottomSheetDialog(defaultIPSAccountFragment.getLanguageApi().getText("General", "error"), String.valueOf(networkError.message), defaultIPSAccountFragment.getLanguageApi().getText("General", "ok"), "img_odbijen.png").show(defaultIPSAccountFragment.getChildFragmentManager(), "");
                } else if (operationResult instanceof OperationResult.Loading) {
                    defaultIPSAccountFragment.hideProgress();
                }
                return;
            default:
                if (operationResult instanceof OperationResult.Loading) {
                    defaultIPSAccountFragment.hideProgress();
                } else if (operationResult instanceof OperationResult.Success) {
                    CalmeVelBinding calmeVelBinding = defaultIPSAccountFragment.binding;
                    // On success only the progress bar is hidden; no dialog or reload follows.
                    ViewExtensionsKt.hide(calmeVelBinding.progressBar);
                } else if (operationResult instanceof OperationResult.Error) {
                    NetworkError networkError2 = ((OperationResult.Error) operationResult).error;
                    CalmeVelBinding calmeVelBinding2 = defaultIPSAccountFragment.binding;
                    // The progress bar is hidden before the message check, so an error without a
                    // message still hides it, even though no alert appears.
                    ViewExtensionsKt.hide(calmeVelBinding2.progressBar);
                    String message = networkError2.message;
                    if (message != null) {
                        // The callback object is built around this fragment, and the trailing 24
                        // is passed to DialogHelper unchanged.
                        DialogHelper.showAlert(defaultIPSAccountFragment, defaultIPSAccountFragment.getLocalizedString("General", "error"), message, defaultIPSAccountFragment.getLocalizedString("General", "ok"), new DefaultIPSAccountFragment$onSetDefaultAccountError$1$1(defaultIPSAccountFragment), 24);
                    }
                }
                return;
        }
    }
}
