/*
 * Handles three kinds of OperationResult streams on the unprocessed-inflow statistics fragment,
 * selected by the kind given at construction. Kind 0 stores the loaded payment codes and only then
 * asks the view model for the inflow named by the fragment's reference argument. Kind 1 takes a
 * new order id and builds an XML order envelope, then requests the commission for sending it. The
 * envelope draws on the selected inflow, the two text inputs, the selected special mark and
 * payment instrument, the session's legal entity and the fragment's statistics rows. Any other
 * kind reports the result of sending the order with a success dialog whose OK runs a follow-up
 * action.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.unprocessed.statistics;

import androidx.lifecycle.Observer;

import databinding.UnprocessedInflowsStatisticsFragmentBinding;

import com.seldedex.holos.data.model.response.SetLegalEntityResult;

import app.core2.OperationResult;

import dialogs.DialogHelper;

import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.PreposessIdForOrderCreatingV4Response;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.SendClientOrderV4Response;
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.model.InflowsStatisticsModel;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.PaymentCode;
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.network.data.remote.model.response.GetInflowResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.StringExtKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.inflows.UnprocessedInflowsStatisticsFragmentArgs;

import app.network.NetworkError;

import session.SessionHolder;

import kotlin.jvm.internal.Intrinsics;

/**
 * The kind field picks the handler, and the payload is cast without a check. An instance must
 * therefore observe the stream its kind expects.
 */
public final class OrderStatisticsObserver implements Observer {
    /**
     * 0 handles payment codes, 1 handles the order id, and any other value handles the sent order.
     */
    public final int kind;
    public final UnprocessedInflowsStatisticsFragment fragment;

    public OrderStatisticsObserver(UnprocessedInflowsStatisticsFragment unprocessedInflowsStatisticsFragment, int kind) {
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
                // A null list only hides the loader, and no inflow is requested.
                List<PaymentCode> list = (List) ((OperationResult.Success) operationResult).value;
                unprocessedInflowsStatisticsFragment.hideLoading();
                if (list != null) {
                    unprocessedInflowsStatisticsFragment.paymentCodes = list;
                    // The inflow request uses the reference from the fragment's navigation
                    // arguments and runs only after paymentCodes is set.
                    unprocessedInflowsStatisticsFragment.getViewModel().getInflow(unprocessedInflowsStatisticsFragment.getArgs().reference);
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
        } else if (kind == 1) {
            UnprocessedInflowsStatisticsFragment unprocessedInflowsStatisticsFragment = this.fragment;
            OperationResult operationResult = (OperationResult) obj;
            Intrinsics.checkNotNullParameter(unprocessedInflowsStatisticsFragment, "this$0");
            if (operationResult instanceof OperationResult.Success) {
                PreposessIdForOrderCreatingV4Response orderIdResponse = (PreposessIdForOrderCreatingV4Response) ((OperationResult.Success) operationResult).value;
                unprocessedInflowsStatisticsFragment.hideLoading();
                // A null response, or a null order id, hides the loader and stops, so no envelope
                // is built.
                if (orderIdResponse == null) {
                    return;
                }
                if (orderIdResponse.getOrderId() != null) {
                    String orderId = orderIdResponse.getOrderId();
                    // A null selectedInflow, binding or selectedPaymentInstrumentCode throws
                    // UninitializedPropertyAccessException. The inflow details and a payment
                    // instrument selection must therefore be in place before an order id arrives.
                    GetInflowResponse inflow = unprocessedInflowsStatisticsFragment.selectedInflow;
                    if (inflow != null) {
                        UnprocessedInflowsStatisticsFragmentBinding loanNumberBinding = unprocessedInflowsStatisticsFragment.binding;
                        if (loanNumberBinding != null) {
                            // firstInput supplies the loan number and secondInput the loan year,
                            // both taken as typed.
                            String loanNumber = loanNumberBinding.firstInput.getText();
                            UnprocessedInflowsStatisticsFragmentBinding loanYearBinding = unprocessedInflowsStatisticsFragment.binding;
                            if (loanYearBinding != null) {
                                String loanYear = loanYearBinding.secondInput.getText();
                                String specialMark = unprocessedInflowsStatisticsFragment.selectedSpecialMark;
                                String paymentInstrumentCode = unprocessedInflowsStatisticsFragment.selectedPaymentInstrumentCode;
                                if (paymentInstrumentCode != null) {
                                    ArrayList<InflowsStatisticsModel> statistics = unprocessedInflowsStatisticsFragment.statisticsInputs;
                                    // checkNotNullParameter throws when any of these is null. In
                                    // particular a special mark must have been selected, or the
                                    // build stops here.
                                    Intrinsics.checkNotNullParameter(loanNumber, "loanNumber");
                                    Intrinsics.checkNotNullParameter(loanYear, "loanYear");
                                    Intrinsics.checkNotNullParameter(specialMark, "specialMark");
                                    Intrinsics.checkNotNullParameter(statistics, "statistics");
                                    SetLegalEntityResult setLegalEntityResult = SessionHolder.legalEntityResult;
                                    SetLegalEntityResult.LegalEntity legalEntity;
                                    // The company identity number comes from the session's legal
                                    // entity. If the session holds no result, or the entity or its
                                    // number is null, the MaticniBroj element is left out.
                                    String companyIdElement = (setLegalEntityResult == null || (legalEntity = setLegalEntityResult.getLegalEntity()) == null) ? null : legalEntity.getCompanyIdentityNumber();
                                    if (companyIdElement != null) {
                                        companyIdElement = StringExtKt.toXmlElement(companyIdElement, "MaticniBroj");
                                    }
                                    // This element is appended unconditionally and takes no value
                                    // from the inflow or the inputs.
                                    String transactionIdElement = StringExtKt.toXmlElement("", "TransakcijaID");
                                    // The inflow reference feeds two elements, Referenca and
                                    // NasZnakPriliva, so a null reference omits both.
                                    String reference = inflow.getReference();
                                    if (reference != null) {
                                        reference = StringExtKt.toXmlElement(reference, "Referenca");
                                    }
                                    String inflowMark = inflow.getReference();
                                    if (inflowMark != null) {
                                        inflowMark = StringExtKt.toXmlElement(inflowMark, "NasZnakPriliva");
                                    }
                                    // Each optional inflow field becomes an element only when it
                                    // is non-null; otherwise nothing is appended, and the element
                                    // is absent rather than empty.
                                    String accountNumber = inflow.getAccountNumber();
                                    if (accountNumber != null) {
                                        accountNumber = StringExtKt.toXmlElement(accountNumber, "Racun");
                                    }
                                    Integer currencyCodeNumeric = inflow.getCurrencyCodeNumeric();
                                    String currencyCodeElement = currencyCodeNumeric != null ? StringExtKt.toXmlElement(currencyCodeNumeric, "SifraValute") : null;
                                    Double approvedAmount = inflow.getApprovedAmount();
                                    String approvedAmountElement = approvedAmount != null ? StringExtKt.toXmlElement(approvedAmount, "Iznos") : null;
                                    String loanNumberElement = StringExtKt.toXmlElement(loanNumber, "BrojKreditnePrijave");
                                    String loanYearElement = StringExtKt.toXmlElement(loanYear, "GodinaKreditnePrijave");
                                    String specialMarkElement = StringExtKt.toXmlElement(specialMark, "PosebnaOznaka");
                                    String paymentInstrumentElement = StringExtKt.toXmlElement(paymentInstrumentCode, "InstrumentPlacanja");
                                    StringBuilder rowsBuilder = new StringBuilder();
                                    Iterator iterator = statistics.iterator();
                                    // rowNumber is incremented before use, so rows are numbered
                                    // from 1 in list order; with two rows the RedniBroj values are
                                    // 1 and 2.
                                    int rowNumber = 0;
                                    while (iterator.hasNext()) {
                                        rowNumber++;
                                        InflowsStatisticsModel row = (InflowsStatisticsModel) iterator.next();
                                        String rowNumberElement = StringExtKt.toXmlElement(Integer.valueOf(rowNumber), "RedniBroj");
                                        String baseCodeElement = StringExtKt.toXmlElement(row.getBaseCode(), "SifraOsnovaPlacanja");
                                        String invoiceNumberElement = StringExtKt.toXmlElement(row.getInvoiceNumber(), "BrojUgovora");
                                        String invoiceYearElement = StringExtKt.toXmlElement(row.getInvoiceYear(), "GodinaUgovora");
                                        String descriptionElement = StringExtKt.toXmlElement(row.getTransactionDescription(), "OpisTransakcije");
                                        // Commas in the typed amount become dots before parsing,
                                        // so "1234,56" becomes 1234.56. A grouped value such as
                                        // "1.234,56" turns into "1.234.56", and Double.parseDouble
                                        // throws NumberFormatException, as it does for an empty
                                        // amount.
                                        String amountElement = StringExtKt.toXmlElement(Double.valueOf(Double.parseDouble(StringsKt.replace(row.getAmount(), ",", ".", false))), "Iznos");
                                        String rowAccountElement = StringExtKt.toXmlElement(row.getAccountNumber(), "BrojRacuna");
                                        // Each row is wrapped in StavkaStatistike with its
                                        // elements in this fixed order.
                                        rowsBuilder.append(((((((((("<StavkaStatistike>" + rowNumberElement) + baseCodeElement) + invoiceNumberElement) + invoiceYearElement) + descriptionElement) + amountElement) + rowAccountElement) + "</StavkaStatistike>")));
                                    }
                                    // With no statistics rows the Statistika element is still
                                    // written, wrapping an empty string.
                                    String statisticsElement = StringExtKt.toXmlElement(rowsBuilder.toString(), "Statistika");
                                    StringBuilder envelopeBuilder = new StringBuilder();
                                    // The order id from the response becomes the Id attribute. The
                                    // type INFLOW is written here and passed to the commission
                                    // request below, so keep the two in step.
                                    envelopeBuilder.append("<OrderEnvelope><Order Id=\"");
                                    envelopeBuilder.append(orderId);
                                    envelopeBuilder.append("\" Type=\"");
                                    envelopeBuilder.append("INFLOW");
                                    // Elements go into Data in this order, and an absent optional
                                    // element contributes nothing.
                                    envelopeBuilder.append("\"><Priliv><Data>");
                                    envelopeBuilder.append(companyIdElement != null ? companyIdElement : "");
                                    envelopeBuilder.append(transactionIdElement);
                                    envelopeBuilder.append(reference != null ? reference : "");
                                    envelopeBuilder.append(inflowMark != null ? inflowMark : "");
                                    envelopeBuilder.append(accountNumber != null ? accountNumber : "");
                                    envelopeBuilder.append(currencyCodeElement != null ? currencyCodeElement : "");
                                    envelopeBuilder.append(approvedAmountElement != null ? approvedAmountElement : "");
                                    envelopeBuilder.append(loanNumberElement);
                                    envelopeBuilder.append(loanYearElement);
                                    envelopeBuilder.append(specialMarkElement);
                                    envelopeBuilder.append(paymentInstrumentElement);
                                    envelopeBuilder.append(statisticsElement);
                                    envelopeBuilder.append("</Data></Priliv></Order></OrderEnvelope>");
                                    String envelope = envelopeBuilder.toString();
                                    if (envelope != null) {
                                        // The commission comes back through DropDownObserver's kind 1,
                                        // which signs the order (sendSignedOrder) and sends it.
                                        unprocessedInflowsStatisticsFragment.getForeignViewModel().getCommissionForOrderSending(envelope, "INFLOW");
                                    }
                                    return;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("selectedPaymentInstrument");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("inflow");
                    throw null;
                }
            } else {
                // Error and Loading are handled through the BaseFragment type of the same
                // fragment.
                BaseFragment baseFragment = unprocessedInflowsStatisticsFragment;
                if (operationResult instanceof OperationResult.Error) {
                    NetworkError error = ((OperationResult.Error) operationResult).error;
                    baseFragment.hideLoading();
                    String errorMessage = error.message;
                    if (errorMessage != null) {
                        // An error without a message only hides the loader.
                        DialogHelper.showAlert(baseFragment, baseFragment.getLanguageApi().translate("General", "error"), errorMessage, baseFragment.getLanguageApi().translate("General", "ok"));
                        return;
                    }
                    return;
                } else if (operationResult instanceof OperationResult.Loading) {
                    baseFragment.showLoading();
                    return;
                } else {
                    return;
                }
            }
        } else {
            UnprocessedInflowsStatisticsFragment unprocessedInflowsStatisticsFragment = this.fragment;
            OperationResult operationResult = (OperationResult) obj;
            Intrinsics.checkNotNullParameter(unprocessedInflowsStatisticsFragment, "this$0");
            if (operationResult instanceof OperationResult.Success) {
                SendClientOrderV4Response sendClientOrderV4Response = (SendClientOrderV4Response) ((OperationResult.Success) operationResult).value;
                unprocessedInflowsStatisticsFragment.hideLoading();
                // A null response only hides the loader, and no dialog appears.
                if (sendClientOrderV4Response != null) {
                    // All dialog texts come from the language API, and pressing OK runs
                    // SendClientOrderSuccessAction with the fragment.
                    DialogHelper.showAlertWithAction(unprocessedInflowsStatisticsFragment, unprocessedInflowsStatisticsFragment.getLanguageApi().translate("General", "information"), unprocessedInflowsStatisticsFragment.getLanguageApi().translate("Inflows.Statistics", "successMessage"), unprocessedInflowsStatisticsFragment.getLanguageApi().translate("General", "ok"), new SendClientOrderSuccessAction(unprocessedInflowsStatisticsFragment));
                    return;
                }
                return;
            } else if (operationResult instanceof OperationResult.Error) {
                NetworkError error = ((OperationResult.Error) operationResult).error;
                unprocessedInflowsStatisticsFragment.hideLoading();
                String errorMessage = error.message;
                // Sending errors produce an alert only when the error carries a message.
                if (errorMessage != null) {
                    DialogHelper.showAlert(unprocessedInflowsStatisticsFragment, unprocessedInflowsStatisticsFragment.getLanguageApi().translate("General", "error"), errorMessage, unprocessedInflowsStatisticsFragment.getLanguageApi().translate("General", "ok"));
                    return;
                }
                return;
            } else if (operationResult instanceof OperationResult.Loading) {
                unprocessedInflowsStatisticsFragment.showLoading();
                return;
            } else {
                return;
            }
        }
    }
}
