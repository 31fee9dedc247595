/*
 * Routes OperationResult updates to one of two PIN login fragments, chosen by the mode given at
 * construction. Mode 0 stores a successful languages list on a PinLoginFragment. Mode 1 handles
 * authorization types for a PinLoginFragment, and any other mode does the same for a
 * NewPinLoginFragment: each maps the response's mtkRo to a numeric type and launches that
 * fragment's onAuthorizationTypesSuccess block. The mode must match the fragment's class, because
 * each branch casts the stored BaseFragment and a mismatch throws ClassCastException.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;

import com.seldedex.holos.data.model.response.GetAuthorizationTypesResponse;

import app.core2.AmountFormatter;
import app.core2.OperationResult;

import eu.fendavia.ibanking.mobile.otp.corporate.features.languages.LanguagesViewModel;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment;


import java.util.List;

import kotlin.jvm.internal.Intrinsics;

// Observes the languages result (mode 0) or the authorization types result (other modes).
public final class PinLoginAuthResultObserver implements Observer {
    public final int mode;
    public final BaseFragment fragment;

    public PinLoginAuthResultObserver(BaseFragment baseFragment, int i) {
        this.mode = i;
        this.fragment = baseFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // Starts at 1 on every call and is raised to 2 only for "AUTH_2", so it is the type code
        // passed to both authorization success blocks.
        int i = 1;
        int i2 = this.mode;
        BaseFragment baseFragment = this.fragment;
        switch (i2) {
            case 0:
                OperationResult operationResult = (OperationResult) obj;
                int i3 = PinLoginFragment.PIN_TYPE;
                PinLoginFragment languageFragment = (PinLoginFragment) baseFragment;
                Intrinsics.checkNotNullParameter(languageFragment, "this$0");
                // Non-Success language results, errors included, leave the stored languages and
                // the view untouched.
                if (operationResult instanceof OperationResult.Success) {
                    ((LanguagesViewModel) languageFragment.languagesViewModel.getValue()).languages = (List) ((OperationResult.Success) operationResult).value;
                    languageFragment.setupLanguageView();
                    return;
                }
                return;
            case 1:
                OperationResult operationResult2 = (OperationResult) obj;
                int i4 = PinLoginFragment.PIN_TYPE;
                PinLoginFragment pinLoginFragment = (PinLoginFragment) baseFragment;
                Intrinsics.checkNotNullParameter(pinLoginFragment, "this$0");
                if (operationResult2 instanceof OperationResult.Success) {
                    GetAuthorizationTypesResponse getAuthorizationTypesResponse = (GetAuthorizationTypesResponse) ((OperationResult.Success) operationResult2).value;
                    // A null response or a null mtkRo ends handling without launching anything or
                    // showing an error.
                    if ((getAuthorizationTypesResponse != null ? getAuthorizationTypesResponse.getMtkRo() : null) != null) {
                        String mtkRo = getAuthorizationTypesResponse.getMtkRo();
                        // The two tests reduce to equality with "AUTH_2". "AUTH_2" gives 2, while
                        // "AUTH_1" or any other string keeps 1; for example, "AUTH_3" yields type
                        // 1.
                        if (!Intrinsics.areEqual(mtkRo, "AUTH_1") && Intrinsics.areEqual(mtkRo, "AUTH_2")) {
                            i = 2;
                        }
                        // The whole response is passed along with the type code, so the block gets
                        // more than just mtkRo.
                        AmountFormatter.launch$default(LifecycleOwnerKt.getLifecycleScope(pinLoginFragment), null, null, new PinLoginFragment$onAuthorizationTypesSuccess$1(pinLoginFragment, i, getAuthorizationTypesResponse, null), 3);
                        return;
                    }
                    return;
                } else if (operationResult2 instanceof OperationResult.Error) {
                    pinLoginFragment.showError(((OperationResult.Error) operationResult2).error);
                    return;
                } else if (operationResult2 instanceof OperationResult.Loading) {
                    // In mode 1, Loading disables the login action, while the default branch
                    // clears the error instead, so the two fragments react differently to the same
                    // state.
                    pinLoginFragment.disableLogin();
                    return;
                } else {
                    return;
                }
            default:
                // Every mode value other than 0 and 1 lands here, so the stored fragment must be a
                // NewPinLoginFragment.
                OperationResult operationResult3 = (OperationResult) obj;
                int i5 = NewPinLoginFragment.initialIndex;
                Intrinsics.checkNotNullParameter((NewPinLoginFragment) baseFragment, "this$0");
                if (operationResult3 instanceof OperationResult.Success) {
                    GetAuthorizationTypesResponse getAuthorizationTypesResponse2 = (GetAuthorizationTypesResponse) ((OperationResult.Success) operationResult3).value;
                    if ((getAuthorizationTypesResponse2 != null ? getAuthorizationTypesResponse2.getMtkRo() : null) != null) {
                        String mtkRo2 = getAuthorizationTypesResponse2.getMtkRo();
                        // Same mapping as mode 1: only an exact "AUTH_2" gives type 2.
                        if (!Intrinsics.areEqual(mtkRo2, "AUTH_1") && Intrinsics.areEqual(mtkRo2, "AUTH_2")) {
                            i = 2;
                        }
                        AmountFormatter.launch$default(LifecycleOwnerKt.getLifecycleScope((NewPinLoginFragment) baseFragment), null, null, new NewPinLoginFragment$onAuthorizationTypesSuccess$1((NewPinLoginFragment) baseFragment, i, getAuthorizationTypesResponse2, null), 3);
                        return;
                    }
                    return;
                } else if (operationResult3 instanceof OperationResult.Error) {
                    ((NewPinLoginFragment) baseFragment).showError(((OperationResult.Error) operationResult3).error);
                    return;
                } else if (operationResult3 instanceof OperationResult.Loading) {
                    ((NewPinLoginFragment) baseFragment).hideError();
                    return;
                } else {
                    return;
                }
        }
    }
}
