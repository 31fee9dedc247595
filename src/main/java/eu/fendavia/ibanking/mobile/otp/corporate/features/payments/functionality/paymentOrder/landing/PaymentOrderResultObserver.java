package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing;

import androidx.lifecycle.Observer;

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.CreditorExistsResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.ModifyOrderV4Response;
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.StringExtKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.BottomSheetUtilsKt;

import app.network.NetworkError;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Locale;

import databinding.PaymentOrderLandingBinding;

import app.core2.OperationResult;

import dialogs.DialogHelper;

import kotlin.jvm.internal.Intrinsics;

import bundles.BundleUtils;

/**
 * Observer for the payment order landing screen. Each branch casts the value to OperationResult
 * and expects a different payload type.
 */
public final class PaymentOrderResultObserver implements Observer {
    // 0: modify order result, 1: order detail result, otherwise: creditor template check result
    public final int type;
    public final PaymentOrderLandingFragment fragment;

    public PaymentOrderResultObserver(PaymentOrderLandingFragment paymentOrderLandingFragment, int i) {
        this.type = i;
        this.fragment = paymentOrderLandingFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                PaymentOrderLandingFragment paymentOrderLandingFragment = this.fragment;
                OperationResult operationResult = (OperationResult) obj;
                int i = PaymentOrderLandingFragment.DEFAULT_LAYOUT_FLAG;
                Intrinsics.checkNotNullParameter(paymentOrderLandingFragment, "this$0");
                // Loading shows progress, and both Success and Error hide it. Keep these paired so
                // the indicator cannot stay on screen.
                if (operationResult instanceof OperationResult.Loading) {
                    paymentOrderLandingFragment.showProgress();
                    return;
                } else if (operationResult instanceof OperationResult.Success) {
                    // Only the fact of success is used. The sheet's OK button runs the fragment's
                    // modify-success callback.
                    ModifyOrderV4Response modifyOrderV4Response = (ModifyOrderV4Response) ((OperationResult.Success) operationResult).value;
                    paymentOrderLandingFragment.hideProgress();
                    BottomSheetUtilsKt.createInfoBottomSheet(paymentOrderLandingFragment.getLanguageApi().getTranslation("General", "bottomSheetSuccess"), paymentOrderLandingFragment.getLanguageApi().getTranslation("DorneVel", "modifySuccess"), paymentOrderLandingFragment.getLanguageApi().getTranslation("General", "ok"), new PaymentOrderLandingFragment$onModifyOrderSuccess$1(paymentOrderLandingFragment)).show(paymentOrderLandingFragment.getChildFragmentManager(), "");
                    return;
                } else if (operationResult instanceof OperationResult.Error) {
                    NetworkError error = ((OperationResult.Error) operationResult).error;
                    paymentOrderLandingFragment.hideProgress();
                    // This branch passes the message text, not the NetworkError object.
                    paymentOrderLandingFragment.showError(error.message);
                    return;
                } else {
                    return;
                }
            case 1:
                PaymentOrderLandingFragment paymentOrderLandingFragment2 = this.fragment;
                OperationResult operationResult2 = (OperationResult) obj;
                int i2 = PaymentOrderLandingFragment.DEFAULT_LAYOUT_FLAG;
                Intrinsics.checkNotNullParameter(paymentOrderLandingFragment2, "this$0");
                if (operationResult2 instanceof OperationResult.Loading) {
                    paymentOrderLandingFragment2.showProgress();
                    return;
                } else if (operationResult2 instanceof OperationResult.Success) {
                    // The payload is the order XML as a string. If it is null, progress is hidden
                    // and the form stays as it was.
                    String str = (String) ((OperationResult.Success) operationResult2).value;
                    paymentOrderLandingFragment2.hideProgress();
                    if (str != null) {
                        // orderXml is stored before any field is filled, so it stays set even if a
                        // later step throws.
                        paymentOrderLandingFragment2.orderXml = str;
                        // binding is read again before every field. If it is null at any step, an
                        // exception naming "binding" is thrown. Fields set before that keep their
                        // new values and later ones keep their old values, so the form can end up
                        // half filled.
                        PaymentOrderLandingBinding paymentOrderLandingBinding = paymentOrderLandingFragment2.binding;
                        if (paymentOrderLandingBinding != null) {
                            // The title switches to the modify text whenever order detail loads
                            // successfully.
                            paymentOrderLandingBinding.title.setText(paymentOrderLandingFragment2.getLanguageApi().getTranslation("DorneVel", "modifyTitle"));
                            // Each field reads one tag by name from the XML through
                            // BundleUtils.getXmlValue. Tag names must match the XML exactly and
                            // are used as they stand.
                            paymentOrderLandingFragment2.setPayerAccount(BundleUtils.getXmlValue(str, "RacunNalogodavca"));
                            PaymentOrderLandingBinding paymentOrderLandingBinding2 = paymentOrderLandingFragment2.binding;
                            if (paymentOrderLandingBinding2 != null) {
                                paymentOrderLandingBinding2.beneficiaryName.setText(BundleUtils.getXmlValue(str, "NazivKorisnika"));
                                PaymentOrderLandingBinding paymentOrderLandingBinding3 = paymentOrderLandingFragment2.binding;
                                if (paymentOrderLandingBinding3 != null) {
                                    paymentOrderLandingBinding3.beneficiaryAddress.setText(BundleUtils.getXmlValue(str, "AdresaKorisnika"));
                                    PaymentOrderLandingBinding paymentOrderLandingBinding4 = paymentOrderLandingFragment2.binding;
                                    if (paymentOrderLandingBinding4 != null) {
                                        paymentOrderLandingBinding4.beneficiaryCity.setText(BundleUtils.getXmlValue(str, "MestoKorisnika"));
                                        PaymentOrderLandingBinding paymentOrderLandingBinding5 = paymentOrderLandingFragment2.binding;
                                        if (paymentOrderLandingBinding5 != null) {
                                            // The BigDecimal constructor needs a plain decimal
                                            // string. "1234.50" parses, but "1.234,50" throws
                                            // NumberFormatException. A throw here stops filling
                                            // every field after the amount.
                                            paymentOrderLandingBinding5.amount.setAmountValue(new BigDecimal(BundleUtils.getXmlValue(str, "Iznos")));
                                            PaymentOrderLandingBinding paymentOrderLandingBinding6 = paymentOrderLandingFragment2.binding;
                                            if (paymentOrderLandingBinding6 != null) {
                                                paymentOrderLandingBinding6.beneficiaryAccount.setAccountNumber(BundleUtils.getXmlValue(str, "RacunKorisnika"));
                                                PaymentOrderLandingBinding paymentOrderLandingBinding7 = paymentOrderLandingFragment2.binding;
                                                if (paymentOrderLandingBinding7 != null) {
                                                    paymentOrderLandingBinding7.beneficiaryModel.setText(BundleUtils.getXmlValue(str, "ModelKorisnika"));
                                                    PaymentOrderLandingBinding paymentOrderLandingBinding8 = paymentOrderLandingFragment2.binding;
                                                    if (paymentOrderLandingBinding8 != null) {
                                                        paymentOrderLandingBinding8.beneficiaryReference.setText(BundleUtils.getXmlValue(str, "PozivNaBrojKorisnika"));
                                                        PaymentOrderLandingBinding paymentOrderLandingBinding9 = paymentOrderLandingFragment2.binding;
                                                        if (paymentOrderLandingBinding9 != null) {
                                                            paymentOrderLandingBinding9.principalModel.setText(BundleUtils.getXmlValue(str, "ModelNalogodavca"));
                                                            PaymentOrderLandingBinding paymentOrderLandingBinding10 = paymentOrderLandingFragment2.binding;
                                                            if (paymentOrderLandingBinding10 != null) {
                                                                paymentOrderLandingBinding10.principalReference.setText(BundleUtils.getXmlValue(str, "PozivNaBrojNalogodavca"));
                                                                PaymentOrderLandingBinding paymentOrderLandingBinding11 = paymentOrderLandingFragment2.binding;
                                                                if (paymentOrderLandingBinding11 != null) {
                                                                    // The value date moves from "dd.MM.yyyy" to
                                                                    // "dd/MM/yyyy". Day, month and year stay the same
                                                                    // and only the separator changes. Locale.US keeps
                                                                    // both formats using ASCII digits.
                                                                    paymentOrderLandingBinding11.valueDate.setText(StringExtKt.reformatDate(BundleUtils.getXmlValue(str, "DatumValute"), new SimpleDateFormat("dd.MM.yyyy", Locale.US), new SimpleDateFormat("dd/MM/yyyy", Locale.US)));
                                                                    PaymentOrderLandingBinding paymentOrderLandingBinding12 = paymentOrderLandingFragment2.binding;
                                                                    if (paymentOrderLandingBinding12 != null) {
                                                                        paymentOrderLandingBinding12.principalName.setText(BundleUtils.getXmlValue(str, "NazivNalogodavca"));
                                                                        PaymentOrderLandingBinding paymentOrderLandingBinding13 = paymentOrderLandingFragment2.binding;
                                                                        if (paymentOrderLandingBinding13 != null) {
                                                                            paymentOrderLandingBinding13.principalAddress.setText(BundleUtils.getXmlValue(str, "AdresaNalogodavca"));
                                                                            PaymentOrderLandingBinding paymentOrderLandingBinding14 = paymentOrderLandingFragment2.binding;
                                                                            if (paymentOrderLandingBinding14 != null) {
                                                                                paymentOrderLandingBinding14.principalCity.setText(BundleUtils.getXmlValue(str, "MestoNalogodavca"));
                                                                                PaymentOrderLandingBinding paymentOrderLandingBinding15 = paymentOrderLandingFragment2.binding;
                                                                                if (paymentOrderLandingBinding15 != null) {
                                                                                    // Priority is checked only when the tag text equals
                                                                                    // "99" exactly. Any other text leaves it unchecked.
                                                                                    paymentOrderLandingBinding15.priority.setChecked(Intrinsics.areEqual(BundleUtils.getXmlValue(str, "Prioritet"), "99"));
                                                                                    PaymentOrderLandingBinding paymentOrderLandingBinding16 = paymentOrderLandingFragment2.binding;
                                                                                    if (paymentOrderLandingBinding16 != null) {
                                                                                        paymentOrderLandingBinding16.orderNumber.setText(BundleUtils.getXmlValue(str, "VasBrojNaloga"));
                                                                                    } else {
                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                        throw null;
                                                                                    }
                                                                                } else {
                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                    throw null;
                                                                                }
                                                                            } else {
                                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                throw null;
                                                                            }
                                                                        } else {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                            throw null;
                                                                        }
                                                                    } else {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                    }
                                                                } else {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                    throw null;
                                                                }
                                                            } else {
                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                throw null;
                                                            }
                                                        } else {
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                    return;
                } else if (operationResult2 instanceof OperationResult.Error) {
                    // A detail load error opens a dialog only when the message is non-null.
                    // Otherwise progress is hidden and nothing else happens. The dialog's OK runs
                    // the fragment's detail-error callback.
                    NetworkError error2 = ((OperationResult.Error) operationResult2).error;
                    paymentOrderLandingFragment2.hideProgress();
                    String message = error2.message;
                    if (message != null) {
                        DialogHelper.showAlertDialog$default(paymentOrderLandingFragment2, paymentOrderLandingFragment2.getString("General", "error"), message, paymentOrderLandingFragment2.getLanguageApi().getTranslation("General", "ok"), new PaymentOrderLandingFragment$onGetOrderDetailError$1$1(paymentOrderLandingFragment2), 24);
                        return;
                    }
                    return;
                } else {
                    return;
                }
            default:
                PaymentOrderLandingFragment paymentOrderLandingFragment3 = this.fragment;
                OperationResult operationResult3 = (OperationResult) obj;
                int i3 = PaymentOrderLandingFragment.DEFAULT_LAYOUT_FLAG;
                Intrinsics.checkNotNullParameter(paymentOrderLandingFragment3, "this$0");
                // The template check uses showProgressDialog and hideProgressDialog, a different
                // indicator from the other two branches. Keep each show paired with its own hide.
                if (operationResult3 instanceof OperationResult.Loading) {
                    paymentOrderLandingFragment3.showProgressDialog();
                    return;
                } else if (operationResult3 instanceof OperationResult.Success) {
                    boolean exists = false;
                    // a missing response counts as an existing template
                    if (((CreditorExistsResponse) ((OperationResult.Success) operationResult3).value) != null ? ((CreditorExistsResponse) ((OperationResult.Success) operationResult3).value).isExist() : true) {
                        exists = true;
                    }
                    // Only this path hides the progress dialog before returning. When no template
                    // exists, showCreateCreditorTemplate is called with the dialog still showing.
                    if (exists) {
                        paymentOrderLandingFragment3.hideProgressDialog();
                        paymentOrderLandingFragment3.showError(paymentOrderLandingFragment3.getLanguageApi().getTranslation("ManageBeneficiary", "creditorTemplateForPrincipalExist"));
                        return;
                    }
                    paymentOrderLandingFragment3.showCreateCreditorTemplate();
                    return;
                } else if (operationResult3 instanceof OperationResult.Error) {
                    NetworkError error3 = ((OperationResult.Error) operationResult3).error;
                    paymentOrderLandingFragment3.hideProgressDialog();
                    // The message text is passed on unchecked. It is not guarded for null as the
                    // detail error branch is.
                    paymentOrderLandingFragment3.showError(error3.message);
                    return;
                } else {
                    return;
                }
        }
    }
}
