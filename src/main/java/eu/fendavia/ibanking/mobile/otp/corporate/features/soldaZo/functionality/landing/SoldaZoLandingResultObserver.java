/*
 * Reacts to two LiveData streams on the SoldaZo landing screen, with the int type choosing which
 * one. Type 0 handles the commission request: loading shows the loading state, and success or
 * error returns to idle, with an error dialog if a message is present. Any other type handles a
 * list result. On success it hides progress, sets the content view state and, when the list is
 * non-null, pre-fills the form from navigation arguments before storing the list as currency
 * codes. Errors hide progress and may show a dialog, and loading shows progress.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.landing;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import app.binding.SoldaZoLandingBinding;

import app.core2.OperationResult;

import dialogs.DialogHelper;

import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.landing.orderEnvelope.SoldaZoOrderEnvelope;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrders.exchangeDetails.ExchangeDetailParcelable;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.CommissionData;
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.StringExtKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.LnceView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText;

import java.util.List;

import app.network.NetworkError;

import kotlin.jvm.internal.Intrinsics;

import soldazo.nav.SoldaZoLandingFragmentArgs;

public final class SoldaZoLandingResultObserver implements Observer {
    /**
     * Chooses the stream: 0 is the commission result, and every other value is the list result.
     */
    public final int type;
    public final SoldaZoLandingFragment fragment;

    public SoldaZoLandingResultObserver(SoldaZoLandingFragment soldaZoLandingFragment, int type) {
        this.type = type;
        this.fragment = soldaZoLandingFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                SoldaZoLandingFragment soldaZoLandingFragment = this.fragment;
                OperationResult operationResult = (OperationResult) obj;
                int defaultPosition = SoldaZoLandingFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(soldaZoLandingFragment, "this$0");
                // On success only the idle state is restored; nothing from the value reaches the
                // screen here.
                if (operationResult instanceof OperationResult.Success) {
                    CommissionData commissionData = (CommissionData) ((OperationResult.Success) operationResult).value;
                    soldaZoLandingFragment.showIdleState();
                    return;
                } else if (operationResult instanceof OperationResult.Error) {
                    NetworkError networkError = ((OperationResult.Error) operationResult).error;
                    soldaZoLandingFragment.showIdleState();
                    String message = networkError.message;
                    // An error with a null message only returns to idle, with no dialog and no
                    // OnCommissionFailureAction.
                    if (message != null) {
                        DialogHelper.showErrorDialog(soldaZoLandingFragment, soldaZoLandingFragment.translate("General", "error"), message, soldaZoLandingFragment.translate("General", "ok"), new OnCommissionFailureAction(soldaZoLandingFragment), 24);
                    }
                    return;
                } else if (operationResult instanceof OperationResult.Loading) {
                    soldaZoLandingFragment.showLoadingState();
                    return;
                } else {
                    return;
                }
            default:
                SoldaZoLandingFragment soldaZoLandingFragment2 = this.fragment;
                OperationResult operationResult2 = (OperationResult) obj;
                int defaultPosition2 = SoldaZoLandingFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(soldaZoLandingFragment2, "this$0");
                // Progress is hidden before the content state is chosen, so the loader never stays
                // over the result.
                if (operationResult2 instanceof OperationResult.Success) {
                    List list = (List) ((OperationResult.Success) operationResult2).value;
                    soldaZoLandingFragment2.hideProgress();
                    LnceView lnceView;
                    LnceView.State state;
                    // NO_CONTENT is chosen if either view list is empty; for example, two toolbar
                    // views and zero expanded views still give NO_CONTENT. Only when both are
                    // non-empty is SHOW_CONTENT used.
                    if (soldaZoLandingFragment2.getToolbarViews().isEmpty() || soldaZoLandingFragment2.getExpandedViews().isEmpty()) {
                        SoldaZoLandingBinding binding = soldaZoLandingFragment2.getBinding();
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        lnceView = (LnceView) binding.lnceView;
                        state = LnceView.State.NO_CONTENT;
                    } else {
                        SoldaZoLandingBinding binding = soldaZoLandingFragment2.getBinding();
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        lnceView = (LnceView) binding.lnceView;
                        state = LnceView.State.SHOW_CONTENT;
                    }
                    // The view state is set even when the list is null; only the pre-fill and
                    // setCurrencyCodes below depend on the list.
                    lnceView.setState(state, null, null);
                    if (list != null) {
                        SoldaZoLandingFragment soldaZoLandingFragment3 = soldaZoLandingFragment2;
                        // An order envelope from the navigation args pre-fills the amount field
                        // with its amount.
                        SoldaZoOrderEnvelope orderEnvelope = soldaZoLandingFragment3.getNavArgs().orderEnvelope;
                        if (orderEnvelope != null) {
                            SoldaZoLandingBinding binding = soldaZoLandingFragment3.getBinding();
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            ((OutlineRoundedStyleableEditText) binding.amountInput).setAmountValue(orderEnvelope.getAmount());
                        }
                        // Arguments can be null, and then the repeat-payment pre-fill is skipped.
                        Bundle arguments = soldaZoLandingFragment3.getArguments();
                        if (arguments != null) {
                            // A "repeatPayment" parcelable pre-fills the debit account, credit
                            // account, amount and description from its transaction. It runs after
                            // the envelope step, so when both exist the repeat-payment amount is
                            // written last.
                            ExchangeDetailParcelable exchangeDetailParcelable = (ExchangeDetailParcelable) arguments.getParcelable("repeatPayment");
                            if (exchangeDetailParcelable != null) {
                                // Both accounts are matched by ACCOUNT_ID. The credit call passes
                                // two true flags that the debit call, which passes null, does not.
                                SoldaZoLandingFragment.Companion.selectDebitAccount(soldaZoLandingFragment3, exchangeDetailParcelable.getTransaction().getFromAccount(), null, SoldaZoLandingFragment.Compare.ACCOUNT_ID);
                                SoldaZoLandingFragment.Companion.selectCreditAccount(soldaZoLandingFragment3, exchangeDetailParcelable.getTransaction().getToAccount(), true, true, SoldaZoLandingFragment.Compare.ACCOUNT_ID);
                                SoldaZoLandingBinding binding = soldaZoLandingFragment3.getBinding();
                                if (binding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                ((OutlineRoundedStyleableEditText) binding.amountInput).setText(StringExtKt.formatAmount(exchangeDetailParcelable.getTransaction().getAmount()));
                                SoldaZoLandingBinding binding2 = soldaZoLandingFragment3.getBinding();
                                if (binding2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                ((OutlineRoundedStyleableEditText) binding2.descriptionInput).setText(exchangeDetailParcelable.getTransaction().getReference());
                            }
                        }
                        // Currency codes are stored only after the pre-fill, and only for a
                        // non-null list.
                        soldaZoLandingFragment3.setCurrencyCodes(list);
                        return;
                    }
                    return;
                } else if (operationResult2 instanceof OperationResult.Error) {
                    soldaZoLandingFragment2.hideProgress();
                    String message = ((OperationResult.Error) operationResult2).error.message;
                    // As in the commission branch, a null message hides progress without showing a
                    // dialog or running OnCurrencyCodebookErrorAction.
                    if (message != null) {
                        DialogHelper.showErrorDialog(soldaZoLandingFragment2, soldaZoLandingFragment2.translate("General", "error"), message, soldaZoLandingFragment2.translate("General", "ok"), new OnCurrencyCodebookErrorAction(soldaZoLandingFragment2), 24);
                        return;
                    }
                    return;
                } else if (operationResult2 instanceof OperationResult.Loading) {
                    soldaZoLandingFragment2.showProgress();
                    return;
                } else {
                    return;
                }
        }
    }
}
