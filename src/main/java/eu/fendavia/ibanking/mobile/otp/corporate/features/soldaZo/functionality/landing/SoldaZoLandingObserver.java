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

/**
 * Observer whose type chooses what it handles. Type 0 takes commission results, and any other
 * value takes the currency codebook list. Result kinds that a branch does not list are ignored.
 */
public final class SoldaZoLandingObserver implements Observer {
    public final int type;
    public final SoldaZoLandingFragment fragment;

    public SoldaZoLandingObserver(SoldaZoLandingFragment soldaZoLandingFragment, int type) {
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
                if (operationResult instanceof OperationResult.Success) {
                    CommissionData commissionData = (CommissionData) ((OperationResult.Success) operationResult).value;
                    return;
                } else if (operationResult instanceof OperationResult.Error) {
                    NetworkError networkError = ((OperationResult.Error) operationResult).error;
                    // The loading state is hidden before the message check, so it is hidden even
                    // when no dialog follows.
                    soldaZoLandingFragment.hideLoadingState();
                    String message = networkError.message;
                    // An error with a null message shows no dialog.
                    if (message != null) {
                        DialogHelper.showErrorDialog(soldaZoLandingFragment, soldaZoLandingFragment.translate("General", "error"), message, soldaZoLandingFragment.translate("General", "ok"), new SoldaZoLandingFragment$onCommissionFailure$1$1(soldaZoLandingFragment), 24);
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
                if (operationResult2 instanceof OperationResult.Success) {
                    List list = (List) ((OperationResult.Success) operationResult2).value;
                    LnceView lnceView;
                    LnceView.State state;
                    // The state view shows NO_CONTENT when either toolbarViews or expandedViews is
                    // empty, whatever the list holds. The state is set even when the list itself
                    // is null.
                    if (soldaZoLandingFragment2.toolbarViews.isEmpty() || soldaZoLandingFragment2.expandedViews.isEmpty()) {
                        SoldaZoLandingBinding binding = soldaZoLandingFragment2.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        lnceView = (LnceView) binding.stateView;
                        state = LnceView.State.NO_CONTENT;
                    } else {
                        SoldaZoLandingBinding binding = soldaZoLandingFragment2.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        lnceView = (LnceView) binding.stateView;
                        state = LnceView.State.SHOW_CONTENT;
                    }
                    LnceView.setStateDefaults(lnceView, state, null, null, 6);
                    // A null list leaves currencyCodes and every input as they were.
                    if (list != null) {
                        SoldaZoLandingFragment soldaZoLandingFragment3 = soldaZoLandingFragment2;
                        // The amount from the nav args envelope is filled in first. A
                        // repeatPayment argument below writes the same amount field with setText,
                        // so it wins when both are present.
                        SoldaZoOrderEnvelope orderEnvelope = ((SoldaZoLandingFragmentArgs) soldaZoLandingFragment3.navArgs.getValue()).orderEnvelope;
                        if (orderEnvelope != null) {
                            SoldaZoLandingBinding binding = soldaZoLandingFragment3.binding;
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            ((OutlineRoundedStyleableEditText) binding.amountInput).setAmountValue(orderEnvelope.amount);
                        }
                        Bundle arguments = soldaZoLandingFragment3.getArguments();
                        if (arguments != null) {
                            // A repeated payment prefills the debit account, credit account,
                            // amount and description from its stored transaction.
                            ExchangeDetailParcelable exchangeDetailParcelable = (ExchangeDetailParcelable) arguments.getParcelable("repeatPayment");
                            if (exchangeDetailParcelable != null) {
                                SoldaZoLandingFragment.selectDebitAccount(soldaZoLandingFragment3, exchangeDetailParcelable.transaction.debitAccount, null, 6);
                                SoldaZoLandingFragment.selectCreditAccount(soldaZoLandingFragment3, exchangeDetailParcelable.transaction.creditAccount, 14);
                                SoldaZoLandingBinding binding = soldaZoLandingFragment3.binding;
                                if (binding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                ((OutlineRoundedStyleableEditText) binding.amountInput).setText(StringExtKt.formatAmount(exchangeDetailParcelable.transaction.amount));
                                SoldaZoLandingBinding binding2 = soldaZoLandingFragment3.binding;
                                if (binding2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                ((OutlineRoundedStyleableEditText) binding2.descriptionInput).setText(exchangeDetailParcelable.transaction.description);
                            }
                        }
                        // The codes are stored only after all prefilling has run.
                        soldaZoLandingFragment3.currencyCodes = list;
                        return;
                    }
                    return;
                } else if (operationResult2 instanceof OperationResult.Error) {
                    String message = ((OperationResult.Error) operationResult2).error.message;
                    if (message != null) {
                        DialogHelper.showErrorDialog(soldaZoLandingFragment2, soldaZoLandingFragment2.translate("General", "error"), message, soldaZoLandingFragment2.translate("General", "ok"), new SoldaZoLandingFragment$onGetCurrencyCodebookError$1$1(soldaZoLandingFragment2), 24);
                        return;
                    }
                    return;
                } else if (operationResult2 instanceof OperationResult.Loading) {
                    // Loading here calls showProgress, not showLoadingState as the commission
                    // branch does.
                    soldaZoLandingFragment2.showProgress();
                    return;
                } else {
                    return;
                }
        }
    }
}
