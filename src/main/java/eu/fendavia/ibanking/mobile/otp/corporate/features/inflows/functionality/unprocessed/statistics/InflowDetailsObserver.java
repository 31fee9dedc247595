package eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.unprocessed.statistics;

import androidx.constraintlayout.widget.Group;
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

import java.text.SimpleDateFormat;
import java.util.List;

import navigation.FragmentNavigation;

import app.network.NetworkError;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 handles the inflow details list, and any other value handles the QR signature request
 * result.
 */
public final class InflowDetailsObserver implements Observer {
    public final int kind;
    public final UnprocessedInflowsStatisticsFragment fragment;

    public InflowDetailsObserver(UnprocessedInflowsStatisticsFragment unprocessedInflowsStatisticsFragment, int i) {
        this.kind = i;
        this.fragment = unprocessedInflowsStatisticsFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.kind;
        if (i == 0) {
            UnprocessedInflowsStatisticsFragment unprocessedInflowsStatisticsFragment = this.fragment;
            OperationResult operationResult = (OperationResult) obj;
            SimpleDateFormat simpleDateFormat = UnprocessedInflowsStatisticsFragment.DATE_TIME_FORMAT;
            Intrinsics.checkNotNullParameter(unprocessedInflowsStatisticsFragment, "this$0");
            if (operationResult instanceof OperationResult.Success) {
                List<GetInflowResponse> list = (List) ((OperationResult.Success) operationResult).value;
                unprocessedInflowsStatisticsFragment.hideLoading();
                if (list != null && !list.isEmpty()) {
                    // Only the first inflow is used. An empty list or a null first entry only
                    // hides the loader.
                    GetInflowResponse getInflowResponse = list.get(0);
                    if (getInflowResponse != null) {
                        // The inflow is stored here because the order XML later reads its
                        // reference, account, currency and amount.
                        unprocessedInflowsStatisticsFragment.selectedInflow = getInflowResponse;
                        UnprocessedInflowsStatisticsFragmentBinding formScreenBinding = unprocessedInflowsStatisticsFragment.binding;
                        // Every binding access repeats the null check, and the branch throws
                        // wherever the binding is null.
                        if (formScreenBinding != null) {
                            ViewExtensionsKt.show(formScreenBinding.group);
                            UnprocessedInflowsStatisticsFragmentBinding formScreenBinding2 = unprocessedInflowsStatisticsFragment.binding;
                            if (formScreenBinding2 != null) {
                                ViewExtensionsKt.show(formScreenBinding2.backButton);
                                UnprocessedInflowsStatisticsFragmentBinding formScreenBinding3 = unprocessedInflowsStatisticsFragment.binding;
                                if (formScreenBinding3 != null) {
                                    // The same approved amount fills both the title and the
                                    // subtitle, each formatted by a different AmountFormatter
                                    // method.
                                    formScreenBinding3.subtitleText.setText(AmountFormatter.formatSecondary(getInflowResponse.getApprovedAmount()));
                                    UnprocessedInflowsStatisticsFragmentBinding formScreenBinding4 = unprocessedInflowsStatisticsFragment.binding;
                                    if (formScreenBinding4 != null) {
                                        formScreenBinding4.titleText.setText(AmountFormatter.formatPrimary(getInflowResponse.getApprovedAmount()));
                                        UnprocessedInflowsStatisticsFragmentBinding formScreenBinding5 = unprocessedInflowsStatisticsFragment.binding;
                                        if (formScreenBinding5 != null) {
                                            formScreenBinding5.currencyText.setText(getInflowResponse.getCurrencyCode());
                                            UnprocessedInflowsStatisticsFragmentBinding formScreenBinding6 = unprocessedInflowsStatisticsFragment.binding;
                                            if (formScreenBinding6 != null) {
                                                formScreenBinding6.referenceText.setText(getInflowResponse.getReference());
                                                // String.valueOf turns a null nominal amount into
                                                // the text "null", so this test shows an empty field
                                                // instead of that word.
                                                if (Intrinsics.areEqual(String.valueOf(getInflowResponse.getNominalAmount()), "null")) {
                                                    UnprocessedInflowsStatisticsFragmentBinding formScreenBinding7 = unprocessedInflowsStatisticsFragment.binding;
                                                    if (formScreenBinding7 != null) {
                                                        formScreenBinding7.nominalAmountText.setText("");
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }
                                                } else {
                                                    UnprocessedInflowsStatisticsFragmentBinding formScreenBinding8 = unprocessedInflowsStatisticsFragment.binding;
                                                    if (formScreenBinding8 != null) {
                                                        formScreenBinding8.nominalAmountText.setText(String.valueOf(getInflowResponse.getNominalAmount()));
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }
                                                }
                                                UnprocessedInflowsStatisticsFragmentBinding formScreenBinding9 = unprocessedInflowsStatisticsFragment.binding;
                                                if (formScreenBinding9 != null) {
                                                    String valueDate = getInflowResponse.getValueDate();
                                                    // A null value date clears the field. Otherwise the
                                                    // date is rewritten from the fragment's input format
                                                    // to its output format.
                                                    formScreenBinding9.valueDateText.setText(valueDate != null ? StringExtKt.reformatDate(valueDate, UnprocessedInflowsStatisticsFragment.DATE_TIME_FORMAT, UnprocessedInflowsStatisticsFragment.DATE_FORMAT) : null);
                                                    UnprocessedInflowsStatisticsFragmentBinding formScreenBinding10 = unprocessedInflowsStatisticsFragment.binding;
                                                    if (formScreenBinding10 != null) {
                                                        formScreenBinding10.debtorNameText.setText(getInflowResponse.getDebtorName());
                                                        UnprocessedInflowsStatisticsFragmentBinding formScreenBinding11 = unprocessedInflowsStatisticsFragment.binding;
                                                        if (formScreenBinding11 != null) {
                                                            formScreenBinding11.debtorMessageText.setText(getInflowResponse.getDebtorMessage());
                                                            // The account and amount are kept on the fragment
                                                            // for later steps, and the amount below also fills
                                                            // the read-only field.
                                                            unprocessedInflowsStatisticsFragment.inflowAccountNumber = String.valueOf(getInflowResponse.getAccountNumber());
                                                            unprocessedInflowsStatisticsFragment.amount = AmountFormatter.formatAmount(getInflowResponse.getApprovedAmount());
                                                            // Details are marked as loaded before the amount
                                                            // field is filled, which is always the last step of
                                                            // this branch.
                                                            unprocessedInflowsStatisticsFragment.setDetailsLoaded(true);
                                                            UnprocessedInflowsStatisticsFragmentBinding formScreenBinding12 = unprocessedInflowsStatisticsFragment.binding;
                                                            if (formScreenBinding12 != null) {
                                                                OutlineRoundedStyleableEditText outlineRoundedStyleableEditText = formScreenBinding12.amountInput;
                                                                // The amount field is disabled, so the user sees the
                                                                // approved amount but cannot edit it.
                                                                outlineRoundedStyleableEditText.disable();
                                                                String str = unprocessedInflowsStatisticsFragment.amount;
                                                                if (str != null) {
                                                                    outlineRoundedStyleableEditText.setText(str);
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
                unprocessedInflowsStatisticsFragment.showError(((OperationResult.Error) operationResult).error);
                return;
            } else if (operationResult instanceof OperationResult.Loading) {
                unprocessedInflowsStatisticsFragment.showLoading();
                return;
            } else {
                return;
            }
        } else {
            UnprocessedInflowsStatisticsFragment unprocessedInflowsStatisticsFragment2 = this.fragment;
            OperationResult operationResult2 = (OperationResult) obj;
            SimpleDateFormat simpleDateFormat2 = UnprocessedInflowsStatisticsFragment.DATE_TIME_FORMAT;
            Intrinsics.checkNotNullParameter(unprocessedInflowsStatisticsFragment2, "this$0");
            if (operationResult2 instanceof OperationResult.Success) {
                GenerateQRSignatureRequestResponse generateQRSignatureRequestResponse = (GenerateQRSignatureRequestResponse) ((OperationResult.Success) operationResult2).value;
                unprocessedInflowsStatisticsFragment2.hideLoading();
                // The response goes to onGenerateSignatureSuccess as received, even when it is
                // null. That work runs in a coroutine on the fragment's scope.
                AmountFormatter.launch(FragmentNavigation.lifecycleScope(unprocessedInflowsStatisticsFragment2), null, null, (scope, continuation) -> GenerateSignatureSuccessKt.handleGenerateSignatureSuccess(unprocessedInflowsStatisticsFragment2, generateQRSignatureRequestResponse, (kotlin.coroutines.Continuation) continuation), 3);
            } else if (operationResult2 instanceof OperationResult.Error) {
                NetworkError error = ((OperationResult.Error) operationResult2).error;
                unprocessedInflowsStatisticsFragment2.hideLoading();
                String str2 = error.message;
                // Without an error message, an error only hides the loader.
                if (str2 != null) {
                    DialogHelper.showAlert(unprocessedInflowsStatisticsFragment2, unprocessedInflowsStatisticsFragment2.getLanguageApi().translate("General", "error"), str2, unprocessedInflowsStatisticsFragment2.getLanguageApi().translate("General", "ok"));
                }
            } else if (operationResult2 instanceof OperationResult.Loading) {
                unprocessedInflowsStatisticsFragment2.showLoading();
            }
        }
    }
}
