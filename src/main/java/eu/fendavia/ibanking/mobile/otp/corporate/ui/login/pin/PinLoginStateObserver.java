/*
 * Reacts to OperationResult updates for the PIN login fragments, with the branch chosen by a mode
 * fixed at construction. Mode 0 (PinLoginFragment) and any mode other than 0 or 1
 * (NewPinLoginFragment) handle the legal entities list: a push message in the fragment arguments
 * selects the matching entity directly, and otherwise a ChooseLegalEntityDialog lets the user pick
 * one. Mode 1 handles the user configuration for a PinLoginFragment, driving its loading view and
 * showing either the default account balance or an alert that quick balance is off. Each branch
 * casts the stored fragment, so a mode must be paired with the right fragment class.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin;

import android.os.Bundle;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.seldedex.holos.data.model.response.GetLegalEntitiesResult;

import app.barcode.ViewInflater;

import app.core2.OperationResult;

import databinding.PinLoginBinding;

import app.dialog.AlertBottomSheet;

import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.response.GetUserConfigurationResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.push.network.data.model.PushMessage;
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.StringExtKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.ViewExtensionsKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.login.legalEntities.ChooseLegalEntityDialog;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.login.legalEntities.model.LegalEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

// Observes the legal entities result (modes 0 and default) or the user configuration result (mode 1).
public final class PinLoginStateObserver implements Observer {
    public final int mode;
    public final BaseFragment fragment;

    public PinLoginStateObserver(BaseFragment baseFragment, int i) {
        this.mode = i;
        this.fragment = baseFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // Only the mode 1 balance path assigns str, and it stays null when the balance or the
        // whole configuration is missing.
        String str = null;
        int i = this.mode;
        BaseFragment baseFragment = this.fragment;
        switch (i) {
            case 0:
                OperationResult operationResult = (OperationResult) obj;
                int i2 = PinLoginFragment.PIN_TYPE;
                PinLoginFragment pinLoginFragment = (PinLoginFragment) baseFragment;
                Intrinsics.checkNotNullParameter(pinLoginFragment, "this$0");
                if (operationResult instanceof OperationResult.Success) {
                    GetLegalEntitiesResult getLegalEntitiesResult = (GetLegalEntitiesResult) ((OperationResult.Success) operationResult).value;
                    // The push-message shortcut needs both the arguments and a "pushMessageData"
                    // PushMessage; without either, control falls through to the dialog path below.
                    Bundle arguments = pinLoginFragment.getArguments();
                    if (arguments != null) {
                        // getParcelable returns null when the key is absent, which also sends
                        // control to the dialog path.
                        PushMessage pushMessage = (PushMessage) arguments.getParcelable("pushMessageData");
                        if (pushMessage != null) {
                            PinLoginViewModel viewModel = pinLoginFragment.getViewModel();
                            // Pick the legal entity whose CIN matches the push message.
                            Iterable entities = LegalEntity.LegalEntityFactory.toLegalEntities(getLegalEntitiesResult);
                            LegalEntity entity = null;
                            // The first entity whose cin equals the push message's "CIN" entry
                            // wins. With no genericData the comparison is against null, so an
                            // entity with a null cin would match; with no match, entity stays
                            // null.
                            if (entities != null) {
                                Iterator iterator = entities.iterator();
                                while (iterator.hasNext()) {
                                    LegalEntity candidate = (LegalEntity) iterator.next();
                                    Map genericData = pushMessage.genericData;
                                    if (Intrinsics.areEqual(candidate.cin, genericData != null ? genericData.get("CIN") : null)) {
                                        entity = candidate;
                                        break;
                                    }
                                }
                            }
                            // selectLegalEntity is called even when nothing matched, passing null,
                            // and the method returns without opening the dialog.
                            viewModel.selectLegalEntity(entity, null);
                            return;
                        }
                    }
                    // With no push message and a null result, nothing is shown, but the update
                    // still counts as handled.
                    if (getLegalEntitiesResult != null) {
                        int i3 = ChooseLegalEntityDialog.initialIndex;
                        ArrayList list = LegalEntity.LegalEntityFactory.toLegalEntities(getLegalEntitiesResult);
                        // checkNotNull throws NullPointerException if toLegalEntities returns null
                        // for a non-null result.
                        Intrinsics.checkNotNull(list);
                        ChooseLegalEntityDialog newInstance = ChooseLegalEntityDialog.Companion.newInstance(list);
                        // Both callbacks are attached before show, and each captures this
                        // fragment.
                        newInstance.onEntitySelected = new PinLoginFragment$openChooseLegalEntityDialog$1(pinLoginFragment);
                        newInstance.onClose = new PinLoginFragment$openChooseLegalEntityDialog$2(pinLoginFragment);
                        newInstance.show(pinLoginFragment.getChildFragmentManager(), "");
                    }
                    Unit unit = Unit.INSTANCE;
                    return;
                } else if (operationResult instanceof OperationResult.Error) {
                    // Errors are passed to showError unchanged, and the legal entities dialog is
                    // not opened.
                    pinLoginFragment.showError(((OperationResult.Error) operationResult).error);
                    return;
                } else if (operationResult instanceof OperationResult.Loading) {
                    // On this screen, Loading disables the login action, while the
                    // NewPinLoginFragment branch below clears the error instead.
                    pinLoginFragment.disableLogin();
                    return;
                } else {
                    return;
                }
            case 1:
                OperationResult operationResult2 = (OperationResult) obj;
                int i4 = PinLoginFragment.PIN_TYPE;
                PinLoginFragment pinLoginFragment2 = (PinLoginFragment) baseFragment;
                Intrinsics.checkNotNullParameter(pinLoginFragment2, "this$0");
                if (operationResult2 instanceof OperationResult.Success) {
                    // Each binding read is checked, and a null binding throws
                    // UninitializedPropertyAccessException naming "binding" rather than continuing
                    // with a partial update.
                    PinLoginBinding pinLoginBinding = pinLoginFragment2.binding;
                    if (pinLoginBinding != null) {
                        // The loading view shown for Loading is hidden first, so it is cleared
                        // whichever balance outcome follows; the Error branch does the same.
                        ViewExtensionsKt.hide(pinLoginBinding.loadingView);
                        GetUserConfigurationResponse configuration = (GetUserConfigurationResponse) ((OperationResult.Success) operationResult2).value;
                        // Only the exact string "1" enables the balance. A null configuration, a
                        // null flag or any other value such as "0" leads to the quick balance
                        // alert.
                        if (Intrinsics.areEqual(configuration != null ? configuration.showNumericBalance : null, "1")) {
                            PinLoginBinding pinLoginBinding2 = pinLoginFragment2.binding;
                            if (pinLoginBinding2 != null) {
                                // 0 is View.VISIBLE, so the container is revealed before its text
                                // is filled.
                                pinLoginBinding2.balanceContainer.setVisibility(0);
                                PinLoginBinding pinLoginBinding3 = pinLoginFragment2.binding;
                                if (pinLoginBinding3 != null) {
                                    TextView textView = pinLoginBinding3.balanceText;
                                    // The Success value is read again from the result rather than
                                    // reusing configuration, and both refer to the same value.
                                    GetUserConfigurationResponse getUserConfigurationResponse = (GetUserConfigurationResponse) ((OperationResult.Success) operationResult2).value;
                                    if (getUserConfigurationResponse != null) {
                                        String balance = getUserConfigurationResponse.defaultAccountBalance;
                                        if (balance != null) {
                                            str = StringExtKt.formatAmount(balance);
                                        }
                                    }
                                    // A present balance is passed through formatAmount and
                                    // suffixed with " RSD", while a missing defaultAccountBalance
                                    // leaves the text empty rather than showing the suffix alone.
                                    textView.setText(str != null ? str + " RSD" : "");
                                    return;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // Reached when the balance is not enabled: a cancelable alert with a
                        // translated title and message and a single translated "ok" button.
                        String translate = pinLoginFragment2.getLanguageApi().translate("Login", "quickBalanceNotActivatedTitle");
                        String translate2 = pinLoginFragment2.getLanguageApi().translate("Login", "quickBalanceNotActivated");
                        // Both translations must be non-null here, or checkNotNullParameter throws
                        // before the sheet is built.
                        Intrinsics.checkNotNullParameter(translate, "title");
                        Intrinsics.checkNotNullParameter(translate2, "message");
                        AlertBottomSheet alertBottomSheet2 = new AlertBottomSheet();
                        // The title and message are carried in the sheet's arguments bundle, with
                        // "cancelable" added as true, so they are set before the sheet is shown.
                        Bundle bundleOf = ViewInflater.bundleOf("title", translate, "message", translate2);
                        bundleOf.putBoolean("cancelable", true);
                        alertBottomSheet2.setArguments(bundleOf);
                        alertBottomSheet2.setThirdButton(pinLoginFragment2.getLanguageApi().translate("General", "ok"), new PinLoginFragment$showAlertBottomSheet$1$1(alertBottomSheet2, null));
                        alertBottomSheet2.show(pinLoginFragment2.getChildFragmentManager(), "");
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else if (operationResult2 instanceof OperationResult.Error) {
                    PinLoginBinding pinLoginBinding4 = pinLoginFragment2.binding;
                    if (pinLoginBinding4 != null) {
                        ViewExtensionsKt.hide(pinLoginBinding4.loadingView);
                        // The loader is hidden before the error is shown, matching the Success
                        // path.
                        pinLoginFragment2.showError(((OperationResult.Error) operationResult2).error);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else if (operationResult2 instanceof OperationResult.Loading) {
                    PinLoginBinding pinLoginBinding5 = pinLoginFragment2.binding;
                    if (pinLoginBinding5 != null) {
                        // Loading only shows the spinner, and the Success and Error branches hide
                        // it again.
                        ViewExtensionsKt.show(pinLoginBinding5.loadingView);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else {
                    return;
                }
            default:
                OperationResult operationResult3 = (OperationResult) obj;
                int i5 = NewPinLoginFragment.initialIndex;
                // Any mode other than 0 or 1 arrives here and needs a NewPinLoginFragment.
                NewPinLoginFragment newPinLoginFragment = (NewPinLoginFragment) baseFragment;
                Intrinsics.checkNotNullParameter(newPinLoginFragment, "this$0");
                if (operationResult3 instanceof OperationResult.Success) {
                    GetLegalEntitiesResult getLegalEntitiesResult2 = (GetLegalEntitiesResult) ((OperationResult.Success) operationResult3).value;
                    Bundle arguments2 = newPinLoginFragment.getArguments();
                    if (arguments2 != null) {
                        PushMessage pushMessage2 = (PushMessage) arguments2.getParcelable("pushMessageData");
                        if (pushMessage2 != null) {
                            // Same CIN matching as mode 0, but the view model comes from
                            // getPinLoginViewModel on the new fragment.
                            PinLoginViewModel pinLoginViewModel = newPinLoginFragment.getPinLoginViewModel();
                            // Pick the legal entity whose CIN matches the push message.
                            Iterable entities2 = LegalEntity.LegalEntityFactory.toLegalEntities(getLegalEntitiesResult2);
                            LegalEntity entity2 = null;
                            if (entities2 != null) {
                                Iterator iterator2 = entities2.iterator();
                                while (iterator2.hasNext()) {
                                    LegalEntity candidate2 = (LegalEntity) iterator2.next();
                                    Map genericData2 = pushMessage2.genericData;
                                    if (Intrinsics.areEqual(candidate2.cin, genericData2 != null ? genericData2.get("CIN") : null)) {
                                        entity2 = candidate2;
                                        break;
                                    }
                                }
                            }
                            // As in mode 0, a null entity is still passed on when no CIN matched.
                            pinLoginViewModel.selectLegalEntity(entity2, null);
                            return;
                        }
                    }
                    // A null result without a push message shows nothing, as in mode 0.
                    if (getLegalEntitiesResult2 != null) {
                        int i6 = ChooseLegalEntityDialog.initialIndex;
                        ArrayList list2 = LegalEntity.LegalEntityFactory.toLegalEntities(getLegalEntitiesResult2);
                        Intrinsics.checkNotNull(list2);
                        ChooseLegalEntityDialog newInstance2 = ChooseLegalEntityDialog.Companion.newInstance(list2);
                        newInstance2.onEntitySelected = new NewPinLoginFragment$openChooseLegalEntityDialog$1(newPinLoginFragment);
                        // Unlike mode 0, the close listener is a shared singleton that holds no
                        // reference to this fragment, while the selection callback still captures
                        // it.
                        NewPinLoginFragment$openChooseLegalEntityDialog$2 closeListener = NewPinLoginFragment$openChooseLegalEntityDialog$2.INSTANCE;
                        Intrinsics.checkNotNullParameter(closeListener, "listener");
                        newInstance2.onClose = closeListener;
                        newInstance2.show(newPinLoginFragment.getChildFragmentManager(), "");
                    }
                    Unit unit2 = Unit.INSTANCE;
                    return;
                } else if (operationResult3 instanceof OperationResult.Error) {
                    newPinLoginFragment.showError(((OperationResult.Error) operationResult3).error);
                    return;
                } else if (operationResult3 instanceof OperationResult.Loading) {
                    // Loading clears the error here instead of disabling login.
                    newPinLoginFragment.hideError();
                    return;
                } else {
                    return;
                }
        }
    }
}
