/*
 * Handles two kinds of OperationResult streams for the unprocessed-inflow statistics fragment,
 * chosen by the kind given at construction. Kind 0 fills the screen from the inflow details list;
 * any other value takes a QR signature response. The details branch stores the first inflow on the
 * fragment and writes its fields into the bound views. It then saves the account number and
 * formatted amount, marks details as loaded and shows the amount in a disabled input. The
 * signature branch hides the loader and launches handleGenerateSignatureSuccess with the response.
 * Both branches show the loader on Loading and report errors.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.unprocessed.statistics;

import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;

import databinding.UnprocessedInflowsStatisticsFragmentBinding;

import app.core2.AmountFormatter;
import app.core2.OperationResult;

import dialogs.DialogHelper;

import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GenerateQRSignatureRequestResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.network.data.remote.model.response.GetInflowResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.StringExtKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.ViewExtensionsKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText;

import java.util.List;


import app.network.NetworkError;

import kotlin.jvm.internal.Intrinsics;

/**
 * The kind field picks one of two handlers. The payload is cast to the expected type without a
 * check, so an instance must observe the stream its kind expects.
 */
public final class InflowDetailsObserver implements Observer {
    /**
     * 0 selects the inflow details handler, and every other value selects the QR signature
     * handler.
     */
    public final int kind;
    public final UnprocessedInflowsStatisticsFragment fragment;

    public InflowDetailsObserver(UnprocessedInflowsStatisticsFragment unprocessedInflowsStatisticsFragment, int kind) {
        this.kind = kind;
        this.fragment = unprocessedInflowsStatisticsFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int kind = this.kind;
        if (kind == 0) {
            UnprocessedInflowsStatisticsFragment unprocessedInflowsStatisticsFragment = this.fragment;
            OperationResult operationResult = (OperationResult) obj;
            Intrinsics.checkNotNullParameter(unprocessedInflowsStatisticsFragment, "this$0");
            if (operationResult instanceof OperationResult.Success) {
                // A null or empty list, or a null first entry, only hides the loader. Entries
                // after the first are never read.
                List<GetInflowResponse> inflows = (List) ((OperationResult.Success) operationResult).value;
                unprocessedInflowsStatisticsFragment.hideLoading();
                if (inflows != null && !inflows.isEmpty()) {
                    // Only the first inflow is used. An empty list or a null first entry only
                    // hides the loader.
                    GetInflowResponse inflow = inflows.get(0);
                    if (inflow != null) {
                        // The order envelope is later built from this stored record's reference,
                        // account, currency and approved amount, so it matches what is shown here.
                        unprocessedInflowsStatisticsFragment.selectedInflow = inflow;
                        // binding is read again before each view is touched. If it is null at any
                        // step, UninitializedPropertyAccessException("binding") is thrown and the
                        // remaining views and fields stay unset, detailsLoaded included.
                        UnprocessedInflowsStatisticsFragmentBinding formScreenBinding = unprocessedInflowsStatisticsFragment.binding;
                        if (formScreenBinding != null) {
                            // The details group and the back button become visible only once an
                            // inflow has arrived.
                            ViewExtensionsKt.show(formScreenBinding.group);
                            UnprocessedInflowsStatisticsFragmentBinding backButtonBinding = unprocessedInflowsStatisticsFragment.binding;
                            if (backButtonBinding != null) {
                                ViewExtensionsKt.show(backButtonBinding.backButton);
                                UnprocessedInflowsStatisticsFragmentBinding subtitleBinding = unprocessedInflowsStatisticsFragment.binding;
                                if (subtitleBinding != null) {
                                    // The approved amount is shown twice: formatSecondary feeds
                                    // the subtitle and formatPrimary the title.
                                    subtitleBinding.subtitleText.setText(AmountFormatter.formatSecondary(inflow.getApprovedAmount()));
                                    UnprocessedInflowsStatisticsFragmentBinding titleBinding = unprocessedInflowsStatisticsFragment.binding;
                                    if (titleBinding != null) {
                                        titleBinding.titleText.setText(AmountFormatter.formatPrimary(inflow.getApprovedAmount()));
                                        UnprocessedInflowsStatisticsFragmentBinding currencyBinding = unprocessedInflowsStatisticsFragment.binding;
                                        if (currencyBinding != null) {
                                            currencyBinding.currencyText.setText(inflow.getCurrencyCode());
                                            UnprocessedInflowsStatisticsFragmentBinding referenceBinding = unprocessedInflowsStatisticsFragment.binding;
                                            if (referenceBinding != null) {
                                                referenceBinding.referenceText.setText(inflow.getReference());
                                                // String.valueOf on a null nominal amount yields
                                                // "null", so this comparison detects a missing value
                                                // and writes an empty field rather than the word
                                                // null. Any other value is shown in its plain string
                                                // form.
                                                if (Intrinsics.areEqual(String.valueOf(inflow.getNominalAmount()), "null")) {
                                                    UnprocessedInflowsStatisticsFragmentBinding emptyNominalBinding = unprocessedInflowsStatisticsFragment.binding;
                                                    if (emptyNominalBinding != null) {
                                                        emptyNominalBinding.nominalAmountText.setText("");
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }
                                                } else {
                                                    UnprocessedInflowsStatisticsFragmentBinding nominalBinding = unprocessedInflowsStatisticsFragment.binding;
                                                    if (nominalBinding != null) {
                                                        nominalBinding.nominalAmountText.setText(String.valueOf(inflow.getNominalAmount()));
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }
                                                }
                                                UnprocessedInflowsStatisticsFragmentBinding valueDateBinding = unprocessedInflowsStatisticsFragment.binding;
                                                if (valueDateBinding != null) {
                                                    String valueDate = inflow.getValueDate();
                                                    // The value date is reformatted from the fragment's
                                                    // DATE_TIME_FORMAT to its DATE_FORMAT, and a null
                                                    // date clears the text.
                                                    valueDateBinding.valueDateText.setText(valueDate != null ? StringExtKt.reformatDate(valueDate, UnprocessedInflowsStatisticsFragment.DATE_TIME_FORMAT, UnprocessedInflowsStatisticsFragment.DATE_FORMAT) : null);
                                                    UnprocessedInflowsStatisticsFragmentBinding debtorNameBinding = unprocessedInflowsStatisticsFragment.binding;
                                                    if (debtorNameBinding != null) {
                                                        debtorNameBinding.debtorNameText.setText(inflow.getDebtorName());
                                                        UnprocessedInflowsStatisticsFragmentBinding debtorMessageBinding = unprocessedInflowsStatisticsFragment.binding;
                                                        if (debtorMessageBinding != null) {
                                                            debtorMessageBinding.debtorMessageText.setText(inflow.getDebtorMessage());
                                                            // String.valueOf turns a null account number into
                                                            // the text "null", so the stored field is never
                                                            // null.
                                                            unprocessedInflowsStatisticsFragment.inflowAccountNumber = String.valueOf(inflow.getAccountNumber());
                                                            // The formatted approved amount is read back a few
                                                            // lines below, and a null value there throws
                                                            // UninitializedPropertyAccessException("amount").
                                                            unprocessedInflowsStatisticsFragment.amount = AmountFormatter.formatAmount(inflow.getApprovedAmount());
                                                            // The flag is set only after every view above is
                                                            // filled, so a throw earlier leaves it unset.
                                                            unprocessedInflowsStatisticsFragment.setDetailsLoaded(true);
                                                            UnprocessedInflowsStatisticsFragmentBinding amountBinding = unprocessedInflowsStatisticsFragment.binding;
                                                            if (amountBinding != null) {
                                                                OutlineRoundedStyleableEditText amountInput = amountBinding.amountInput;
                                                                // The input is disabled because the amount comes
                                                                // from the inflow rather than from typing.
                                                                amountInput.disable();
                                                                String amount = unprocessedInflowsStatisticsFragment.amount;
                                                                if (amount != null) {
                                                                    amountInput.setText(amount);
                                                                    return;
                                                                }
                                                                Intrinsics.throwUninitializedPropertyAccessException("amount");
                                                                throw null;
                                                            }
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    return;
                }
                return;
            } else if (operationResult instanceof OperationResult.Error) {
                // Errors on the details request use the fragment's showError, unlike the alert
                // used by the signature branch.
                unprocessedInflowsStatisticsFragment.showError(((OperationResult.Error) operationResult).error);
                return;
            } else if (operationResult instanceof OperationResult.Loading) {
                unprocessedInflowsStatisticsFragment.showLoading();
                return;
            } else {
                return;
            }
        } else {
            UnprocessedInflowsStatisticsFragment unprocessedInflowsStatisticsFragment = this.fragment;
            OperationResult operationResult = (OperationResult) obj;
            Intrinsics.checkNotNullParameter(unprocessedInflowsStatisticsFragment, "this$0");
            if (operationResult instanceof OperationResult.Success) {
                // The response, which may be null, is captured by the lambda and passed unchanged
                // to handleGenerateSignatureSuccess.
                GenerateQRSignatureRequestResponse generateQRSignatureRequestResponse = (GenerateQRSignatureRequestResponse) ((OperationResult.Success) operationResult).value;
                unprocessedInflowsStatisticsFragment.hideLoading();
                // The handler is launched with the fragment's lifecycle scope, and the lambda
                // forwards the continuation it receives.
                AmountFormatter.launch(LifecycleOwnerKt.getLifecycleScope(unprocessedInflowsStatisticsFragment), null, null, (scope, continuation) -> GenerateSignatureSuccessKt.handleGenerateSignatureSuccess(unprocessedInflowsStatisticsFragment, generateQRSignatureRequestResponse, (kotlin.coroutines.Continuation) continuation), 3);
            } else if (operationResult instanceof OperationResult.Error) {
                NetworkError error = ((OperationResult.Error) operationResult).error;
                unprocessedInflowsStatisticsFragment.hideLoading();
                String errorMessage = error.message;
                // An error without a message only hides the loader.
                if (errorMessage != null) {
                    DialogHelper.showAlert(unprocessedInflowsStatisticsFragment, unprocessedInflowsStatisticsFragment.getLanguageApi().translate("General", "error"), errorMessage, unprocessedInflowsStatisticsFragment.getLanguageApi().translate("General", "ok"));
                }
            } else if (operationResult instanceof OperationResult.Loading) {
                unprocessedInflowsStatisticsFragment.showLoading();
            }
        }
    }
}
