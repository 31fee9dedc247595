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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.inflows.UnprocessedInflowsStatisticsFragmentArgs;

import app.network.NetworkError;

import session.SessionHolder;

import kotlin.jvm.internal.Intrinsics;

/**
 * One class serves three result streams of the statistics screen, and kind picks the branch. Kind
 * 0 handles the statistics list, kind 1 the order id, and any other value the sent order. Each
 * branch hides the loader on success, shows it on Loading, and ignores other result types.
 */
public final class OrderStatisticsObserver implements Observer {
    public final int kind;
    public final UnprocessedInflowsStatisticsFragment fragment;

    public OrderStatisticsObserver(UnprocessedInflowsStatisticsFragment unprocessedInflowsStatisticsFragment, int i) {
        this.kind = i;
        this.fragment = unprocessedInflowsStatisticsFragment;
    }

    /**
     * This runs on every emission. The cast assumes each observed stream emits an OperationResult,
     * and any other value throws ClassCastException.
     */
    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.kind;
        if (i == 0) {
            UnprocessedInflowsStatisticsFragment unprocessedInflowsStatisticsFragment = this.fragment;
            OperationResult operationResult = (OperationResult) obj;
            SimpleDateFormat simpleDateFormat = UnprocessedInflowsStatisticsFragment.DATE_TIME_FORMAT;
            Intrinsics.checkNotNullParameter(unprocessedInflowsStatisticsFragment, "this$0");
            if (operationResult instanceof OperationResult.Success) {
                List<PaymentCode> list = (List) ((OperationResult.Success) operationResult).value;
                unprocessedInflowsStatisticsFragment.hideLoading();
                // A null payload only hides the loader. The inflow is then never requested, so the
                // chain stops here.
                if (list != null) {
                    // The statistics are stored before the inflow load is requested, so they are
                    // already in place when the inflow result arrives.
                    unprocessedInflowsStatisticsFragment.paymentCodes = list;
                    // The inflow to load is identified by the reference from the navigation
                    // arguments.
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
        } else if (i == 1) {
            UnprocessedInflowsStatisticsFragment unprocessedInflowsStatisticsFragment2 = this.fragment;
            OperationResult operationResult2 = (OperationResult) obj;
            SimpleDateFormat simpleDateFormat2 = UnprocessedInflowsStatisticsFragment.DATE_TIME_FORMAT;
            Intrinsics.checkNotNullParameter(unprocessedInflowsStatisticsFragment2, "this$0");
            if (operationResult2 instanceof OperationResult.Success) {
                PreposessIdForOrderCreatingV4Response preposessIdForOrderCreatingV4Response = (PreposessIdForOrderCreatingV4Response) ((OperationResult.Success) operationResult2).value;
                unprocessedInflowsStatisticsFragment2.hideLoading();
                // A null response, or one without an orderId, only hides the loader and sends
                // nothing.
                if (preposessIdForOrderCreatingV4Response == null) {
                    return;
                }
                if (preposessIdForOrderCreatingV4Response.getOrderId() != null) {
                    String orderId = preposessIdForOrderCreatingV4Response.getOrderId();
                    GetInflowResponse getInflowResponse = unprocessedInflowsStatisticsFragment2.selectedInflow;
                    // The inflow, the binding and the selected payment instrument must all be set
                    // already. If one is missing, the branch ends by throwing rather than sending
                    // a partial order.
                    if (getInflowResponse != null) {
                        UnprocessedInflowsStatisticsFragmentBinding formScreenBinding = unprocessedInflowsStatisticsFragment2.binding;
                        if (formScreenBinding != null) {
                            String text = formScreenBinding.firstInput.getText();
                            UnprocessedInflowsStatisticsFragmentBinding formScreenBinding2 = unprocessedInflowsStatisticsFragment2.binding;
                            if (formScreenBinding2 != null) {
                                String text2 = formScreenBinding2.secondInput.getText();
                                String str = unprocessedInflowsStatisticsFragment2.selectedSpecialMark;
                                String str2 = unprocessedInflowsStatisticsFragment2.selectedPaymentInstrumentCode;
                                // selectedPaymentInstrument is filled when the payment instrument
                                // list loads, which preselects its first entry.
                                if (str2 != null) {
                                    ArrayList<InflowsStatisticsModel> arrayList = unprocessedInflowsStatisticsFragment2.statisticsInputs;
                                    Intrinsics.checkNotNullParameter(text, "loanNumber");
                                    Intrinsics.checkNotNullParameter(text2, "loanYear");
                                    Intrinsics.checkNotNullParameter(str, "specialMark");
                                    Intrinsics.checkNotNullParameter(arrayList, "statistics");
                                    SetLegalEntityResult setLegalEntityResult = SessionHolder.legalEntityResult;
                                    SetLegalEntityResult.LegalEntity legalEntity;
                                    // The company identity number comes from the session. With no
                                    // legal entity result or no entity, it stays null.
                                    String xmlElement = (setLegalEntityResult == null || (legalEntity = setLegalEntityResult.getLegalEntity()) == null) ? null : legalEntity.getCompanyIdentityNumber();
                                    if (xmlElement != null) {
                                        xmlElement = StringExtKt.toXmlElement(xmlElement, "MaticniBroj");
                                    }
                                    String xmlElement2 = StringExtKt.toXmlElement("", "TransakcijaID");
                                    String reference = getInflowResponse.getReference();
                                    if (reference != null) {
                                        reference = StringExtKt.toXmlElement(reference, "Referenca");
                                    }
                                    // The same inflow reference is written twice, once under
                                    // Referenca and once under NasZnakPriliva.
                                    String reference2 = getInflowResponse.getReference();
                                    if (reference2 != null) {
                                        reference2 = StringExtKt.toXmlElement(reference2, "NasZnakPriliva");
                                    }
                                    String accountNumber = getInflowResponse.getAccountNumber();
                                    if (accountNumber != null) {
                                        accountNumber = StringExtKt.toXmlElement(accountNumber, "Racun");
                                    }
                                    Integer currencyCodeNumeric = getInflowResponse.getCurrencyCodeNumeric();
                                    // The currency and amount elements stay null when the inflow
                                    // lacks those values.
                                    String currencyCodeElement = currencyCodeNumeric != null ? StringExtKt.toXmlElement(currencyCodeNumeric, "SifraValute") : null;
                                    Double approvedAmount = getInflowResponse.getApprovedAmount();
                                    String approvedAmountElement = approvedAmount != null ? StringExtKt.toXmlElement(approvedAmount, "Iznos") : null;
                                    String xmlElement3 = StringExtKt.toXmlElement(text, "BrojKreditnePrijave");
                                    String xmlElement4 = StringExtKt.toXmlElement(text2, "GodinaKreditnePrijave");
                                    String xmlElement5 = StringExtKt.toXmlElement(str, "PosebnaOznaka");
                                    String xmlElement6 = StringExtKt.toXmlElement(str2, "InstrumentPlacanja");
                                    StringBuilder sb = new StringBuilder();
                                    // Each statistics row becomes one StavkaStatistike block. An
                                    // empty list yields an empty Statistika element.
                                    Iterator iterator = arrayList.iterator();
                                    int i2 = 0;
                                    while (iterator.hasNext()) {
                                        // The counter is incremented before use, so numbering
                                        // starts at 1: three rows get RedniBroj 1, 2 and 3.
                                        i2++;
                                        InflowsStatisticsModel inflowsStatisticsModel = (InflowsStatisticsModel) iterator.next();
                                        String xmlElement7 = StringExtKt.toXmlElement(Integer.valueOf(i2), "RedniBroj");
                                        String xmlElement8 = StringExtKt.toXmlElement(inflowsStatisticsModel.getBaseCode(), "SifraOsnovaPlacanja");
                                        String xmlElement9 = StringExtKt.toXmlElement(inflowsStatisticsModel.getInvoiceNumber(), "BrojUgovora");
                                        String xmlElement10 = StringExtKt.toXmlElement(inflowsStatisticsModel.getInvoiceYear(), "GodinaUgovora");
                                        String xmlElement11 = StringExtKt.toXmlElement(inflowsStatisticsModel.getTransactionDescription(), "OpisTransakcije");
                                        // Double.parseDouble throws NumberFormatException when the
                                        // text is not a number, which aborts the whole send. For
                                        // example, "12.5" parses to 12.5.
                                        String xmlElement12 = StringExtKt.toXmlElement(Double.valueOf(Double.parseDouble(StringsKt.replace(inflowsStatisticsModel.getAmount(), ",", ".", false))), "Iznos");
                                        String xmlElement13 = StringExtKt.toXmlElement(inflowsStatisticsModel.getAccountNumber(), "BrojRacuna");
                                        // The child order inside each block is fixed: RedniBroj,
                                        // SifraOsnovaPlacanja, BrojUgovora, GodinaUgovora,
                                        // OpisTransakcije, Iznos, BrojRacuna.
                                        sb.append(((((((((("<StavkaStatistike>" + xmlElement7) + xmlElement8) + xmlElement9) + xmlElement10) + xmlElement11) + xmlElement12) + xmlElement13) + "</StavkaStatistike>")));
                                    }
                                    String xmlElement14 = StringExtKt.toXmlElement(sb.toString(), "Statistika");
                                    StringBuilder sb2 = new StringBuilder();
                                    // The order id from the response becomes the Id attribute. The
                                    // type INFLOW is written here and passed to the commission
                                    // request below, so keep the two in step.
                                    sb2.append("<OrderEnvelope><Order Id=\"");
                                    sb2.append(orderId);
                                    sb2.append("\" Type=\"");
                                    sb2.append("INFLOW");
                                    sb2.append("\"><Priliv><Data>");
                                    // The append order fixes the element order inside Data, so
                                    // rearranging these lines changes the document that is sent.
                                    sb2.append(xmlElement != null ? xmlElement : "");
                                    sb2.append(xmlElement2);
                                    sb2.append(reference != null ? reference : "");
                                    sb2.append(reference2 != null ? reference2 : "");
                                    sb2.append(accountNumber != null ? accountNumber : "");
                                    sb2.append(currencyCodeElement != null ? currencyCodeElement : "");
                                    sb2.append(approvedAmountElement != null ? approvedAmountElement : "");
                                    sb2.append(xmlElement3);
                                    sb2.append(xmlElement4);
                                    sb2.append(xmlElement5);
                                    sb2.append(xmlElement6);
                                    sb2.append(xmlElement14);
                                    sb2.append("</Data></Priliv></Order></OrderEnvelope>");
                                    String sb3 = sb2.toString();
                                    if (sb3 != null) {
                                        // The commission comes back through DropDownObserver's kind 1,
                                        // which signs the order (sendSignedOrder) and sends it.
                                        unprocessedInflowsStatisticsFragment2.getForeignViewModel().getCommissionForOrderSending(sb3, "INFLOW");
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
                BaseFragment baseFragment = unprocessedInflowsStatisticsFragment2;
                // An error hides the loader and shows an alert only when it carries a message.
                // Without a message, nothing is shown.
                if (operationResult2 instanceof OperationResult.Error) {
                    NetworkError error = ((OperationResult.Error) operationResult2).error;
                    baseFragment.hideLoading();
                    String str4 = error.message;
                    if (str4 != null) {
                        DialogHelper.showAlert(baseFragment, baseFragment.getLanguageApi().translate("General", "error"), str4, baseFragment.getLanguageApi().translate("General", "ok"));
                        return;
                    }
                    return;
                } else if (operationResult2 instanceof OperationResult.Loading) {
                    baseFragment.showLoading();
                    return;
                } else {
                    return;
                }
            }
        } else {
            UnprocessedInflowsStatisticsFragment unprocessedInflowsStatisticsFragment3 = this.fragment;
            OperationResult operationResult3 = (OperationResult) obj;
            SimpleDateFormat simpleDateFormat3 = UnprocessedInflowsStatisticsFragment.DATE_TIME_FORMAT;
            Intrinsics.checkNotNullParameter(unprocessedInflowsStatisticsFragment3, "this$0");
            if (operationResult3 instanceof OperationResult.Success) {
                SendClientOrderV4Response sendClientOrderV4Response = (SendClientOrderV4Response) ((OperationResult.Success) operationResult3).value;
                unprocessedInflowsStatisticsFragment3.hideLoading();
                if (sendClientOrderV4Response != null) {
                    // Only a non-null response shows the success dialog. Its action is the
                    // fragment's onSendClientOrderSuccess callback.
                    DialogHelper.showAlertWithAction(unprocessedInflowsStatisticsFragment3, unprocessedInflowsStatisticsFragment3.getLanguageApi().translate("General", "information"), unprocessedInflowsStatisticsFragment3.getLanguageApi().translate("Inflows.Statistics", "successMessage"), unprocessedInflowsStatisticsFragment3.getLanguageApi().translate("General", "ok"), new SendClientOrderSuccessAction(unprocessedInflowsStatisticsFragment3));
                    return;
                }
                return;
            } else if (operationResult3 instanceof OperationResult.Error) {
                NetworkError error2 = ((OperationResult.Error) operationResult3).error;
                unprocessedInflowsStatisticsFragment3.hideLoading();
                String str5 = error2.message;
                if (str5 != null) {
                    DialogHelper.showAlert(unprocessedInflowsStatisticsFragment3, unprocessedInflowsStatisticsFragment3.getLanguageApi().translate("General", "error"), str5, unprocessedInflowsStatisticsFragment3.getLanguageApi().translate("General", "ok"));
                    return;
                }
                return;
            } else if (operationResult3 instanceof OperationResult.Loading) {
                unprocessedInflowsStatisticsFragment3.showLoading();
                return;
            } else {
                return;
            }
        }
    }
}
