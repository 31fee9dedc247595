/*
 * Observes OperationResult values for InternalTransferLandingFragment, with kind choosing between
 * two streams. For kind 0 the value carries CommissionData: success records an authentication type
 * on PaymentsViewModel and navigates to the confirmation screen with the order, an error shows an
 * alert, and loading disables input. For any other kind the value is a list of
 * AuthorizedActiveCreditAccount. It is mapped into AuthorizedActiveCreditAssets for the fragment's
 * credit selector, with error and loading states shown on the spinner.
 */
package app.internaltransfer;

import androidx.lifecycle.Observer;
import androidx.navigation.NavController;


import androidx.navigation.fragment.NavHostFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.response.AuthorizedActiveCreditAccount;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.PaymentsViewModel;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.landing.InternalTransferLandingFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.landing.model.InternalTransferOrder;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.landing.model.response.AuthorizedActiveCreditAssets;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.CommissionData;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner;

import app.core2.OperationResult;

import app.network.NetworkError;

import app.util.collect.CollectionExtensions;

import dialogs.DialogHelper;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class InternalTransferCommissionObserver implements Observer {
    /**
     * 0 handles commission results, and any other value handles credit-account lists.
     */
    public final int kind;
    public final InternalTransferLandingFragment fragment;

    public InternalTransferCommissionObserver(InternalTransferLandingFragment internalTransferLandingFragment, int i) {
        this.kind = i;
        this.fragment = internalTransferLandingFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                InternalTransferLandingFragment fragment = this.fragment;
                OperationResult operationResult = (OperationResult) obj;
                int i = InternalTransferLandingFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (operationResult instanceof OperationResult.Success) {
                    CommissionData commissionData = (CommissionData) ((OperationResult.Success) operationResult).value;
                    // Input is re-enabled even when commissionData is null, in which case nothing
                    // else happens.
                    fragment.enableInput();
                    if (commissionData != null) {
                        PaymentsViewModel paymentsViewModel = (PaymentsViewModel) fragment.paymentsViewModel.getValue();
                        List<CommissionData.AuthenticationType> authenticationTypes = commissionData.getAuthenticationTypes();
                        CommissionData.AuthenticationType authenticationType;
                        // A null or empty list falls back to a type built with "NOAUTH". Otherwise
                        // only the first entry is used and the rest are ignored.
                        if (authenticationTypes == null || authenticationTypes.isEmpty()) {
                            authenticationType = new CommissionData.AuthenticationType(null, null, "NOAUTH", null, null, null, 59, null);
                        } else {
                            authenticationType = authenticationTypes.get(0);
                        }
                        paymentsViewModel.getClass();
                        // Set before navigate is called, so the value is already in place on the
                        // shared view model when the next destination starts.
                        paymentsViewModel.authenticationType = authenticationType;
                        NavController navController = NavHostFragment.findNavController(fragment);
                        InternalTransferOrder lazyOrder = (InternalTransferOrder) fragment.order.getValue();
                        boolean isAmountLocked = fragment.isAmountLocked();
                        boolean isSavingsAccount = fragment.isSavingsAccount();
                        Intrinsics.checkNotNullParameter(lazyOrder, "order");
                        // The order comes from the fragment's lazy holder, which returns the same
                        // InternalTransferOrder instance that InternalTransferStateObserver fills
                        // in.
                        navController.navigate(new ActionToInternalTransferConfirmation(commissionData, lazyOrder, isAmountLocked, isSavingsAccount));
                    }
                } else if (operationResult instanceof OperationResult.Error) {
                    NetworkError error = ((OperationResult.Error) operationResult).error;
                    fragment.enableInput();
                    String str = error.message;
                    // An error without a message only re-enables input, and no alert is shown.
                    if (str != null) {
                        DialogHelper.showAlert(fragment, fragment.translate("General", "error"), str, fragment.getLanguageApi().getText("General", "ok"));
                    }
                } else if (operationResult instanceof OperationResult.Loading) {
                    // Input stays disabled until a Success or Error result arrives and re-enables
                    // it.
                    fragment.disableInput();
                }
                return;
            default:
                InternalTransferLandingFragment fragment2 = this.fragment;
                OperationResult operationResult2 = (OperationResult) obj;
                int i2 = InternalTransferLandingFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                if (operationResult2 instanceof OperationResult.Success) {
                    List<AuthorizedActiveCreditAccount> list = (List) ((OperationResult.Success) operationResult2).value;
                    ArrayList arrayList = null;
                    // A null list is passed to setCreditAssets as null rather than as an empty
                    // list.
                    if (list != null) {
                        ArrayList arrayList2 = new ArrayList(CollectionExtensions.collectionSizeOrDefault(list, 10));
                        for (AuthorizedActiveCreditAccount authorizedActiveCreditAccount : list) {
                            // Each account maps to exactly one asset, in the same order.
                            // accountCustomName fills both the first and the third constructor
                            // argument.
                            arrayList2.add(new AuthorizedActiveCreditAssets(authorizedActiveCreditAccount.accountCustomName, authorizedActiveCreditAccount.accountId, authorizedActiveCreditAccount.accountCustomName, authorizedActiveCreditAccount.accountNumber, authorizedActiveCreditAccount.accountNumberFormatted, authorizedActiveCreditAccount.accountType, authorizedActiveCreditAccount.availableBalance, authorizedActiveCreditAccount.currencyCode, authorizedActiveCreditAccount.currencyCodeNumeric, authorizedActiveCreditAccount.description, authorizedActiveCreditAccount.productCodeCore));
                        }
                        arrayList = arrayList2;
                    }
                    fragment2.setCreditAssets(arrayList);
                } else if (operationResult2 instanceof OperationResult.Error) {
                    OutlineRoundedDropDownSpinner.UIState uIState = OutlineRoundedDropDownSpinner.UIState.ERROR;
                    String str2 = ((OperationResult.Error) operationResult2).error.message;
                    if (str2 == null) {
                        // Fallback text shown on the spinner when the error carries no message.
                        str2 = "Unknown Error!";
                    }
                    fragment2.setSpinnerState(uIState, str2);
                    fragment2.clearFields();
                } else if (operationResult2 instanceof OperationResult.Loading) {
                    // Loading shows an empty message on the spinner and calls disableInputs, not
                    // the disableInput used by kind 0.
                    fragment2.setSpinnerState(OutlineRoundedDropDownSpinner.UIState.LOADING, "");
                    fragment2.disableInputs();
                }
                return;
        }
    }
}
