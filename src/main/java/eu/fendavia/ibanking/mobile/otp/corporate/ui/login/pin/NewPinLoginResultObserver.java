/*
 * Reacts to OperationResult updates for the new PIN login screen, split by a mode fixed at
 * construction. Mode 0 copies a successful languages list into the LanguagesViewModel and rebuilds
 * the language view. Any other mode treats the result as the login outcome: on Success it launches
 * the success blocks and may request an in-app review, on Error it shows the error, and on Loading
 * it clears it. In both modes, results that are not Success, Error or Loading are ignored.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin;

import android.content.Context;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;

import telvidex.ReviewCompleteListener;

import com.google.android.play.core.review.ReviewManager;

import app.core2.AmountFormatter;
import app.core2.OperationResult;

import kotlinx.coroutines.Dispatchers;

import eu.fendavia.ibanking.mobile.otp.corporate.features.languages.LanguagesViewModel;


import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import rateapp.RateAppHelper;

import tasks.ReviewTask;

// Observes the languages result (mode 0) or the login result (other modes) of the new PIN login screen.
public final class NewPinLoginResultObserver implements Observer {
    public final int mode;
    public final NewPinLoginFragment fragment;

    public NewPinLoginResultObserver(NewPinLoginFragment newPinLoginFragment, int i) {
        this.mode = i;
        this.fragment = newPinLoginFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.mode;
        NewPinLoginFragment newPinLoginFragment = this.fragment;
        switch (i) {
            case 0:
                OperationResult operationResult = (OperationResult) obj;
                int i2 = NewPinLoginFragment.initialIndex;
                Intrinsics.checkNotNullParameter(newPinLoginFragment, "this$0");
                // Only Success changes anything here, so error and loading updates for the
                // languages list give no feedback.
                if (operationResult instanceof OperationResult.Success) {
                    ((LanguagesViewModel) newPinLoginFragment.languagesViewModel.getValue()).languages = (List) ((OperationResult.Success) operationResult).value;
                    // The list is stored first, so it is already on the view model when
                    // setupLanguageView is called.
                    newPinLoginFragment.setupLanguageView();
                    return;
                }
                return;
            default:
                OperationResult operationResult2 = (OperationResult) obj;
                int i3 = NewPinLoginFragment.initialIndex;
                Intrinsics.checkNotNullParameter(newPinLoginFragment, "this$0");
                if (operationResult2 instanceof OperationResult.Success) {
                    Void result = (Void) ((OperationResult.Success) operationResult2).value;
                    // The success value is cast to Void and not used further, and this first block
                    // is launched with Dispatchers.getMain() passed explicitly.
                    AmountFormatter.launch$default(LifecycleOwnerKt.getLifecycleScope(newPinLoginFragment), Dispatchers.getMain(), null, new NewPinLoginFragment$onSuccess$1(newPinLoginFragment, null), 2);
                    RateAppHelper rateAppHelper = RateAppHelper.INSTANCE;
                    Context context = newPinLoginFragment.getContext();
                    rateAppHelper.getClass();
                    // shouldPromptRating receives whatever getContext returns, which is null when
                    // the fragment is detached. The context is then read again for the review
                    // manager, and a null context, manager or task skips the review without
                    // affecting the rest of the success handling.
                    if (RateAppHelper.shouldPromptRating(context)) {
                        Context context2 = newPinLoginFragment.getContext();
                        ReviewManager reviewManager = context2 != null ? AmountFormatter.createReviewManager(context2) : null;
                        ReviewTask requestReviewFlow = reviewManager != null ? reviewManager.requestReviewFlow() : null;
                        if (requestReviewFlow != null) {
                            requestReviewFlow.addOnCompleteListener(new ReviewCompleteListener(reviewManager, newPinLoginFragment, 1));
                        }
                    }
                    // Launched after the review listener has been attached, and on every Success
                    // whether or not a rating prompt was due.
                    AmountFormatter.launch$default(LifecycleOwnerKt.getLifecycleScope(newPinLoginFragment), null, null, new NewPinLoginFragment$onSuccess$3(newPinLoginFragment, null), 3);
                    return;
                } else if (operationResult2 instanceof OperationResult.Error) {
                    newPinLoginFragment.showError(((OperationResult.Error) operationResult2).error);
                    return;
                } else if (operationResult2 instanceof OperationResult.Loading) {
                    // On this screen, Loading clears any earlier error instead of disabling input.
                    newPinLoginFragment.hideError();
                    return;
                } else {
                    return;
                }
        }
    }
}
