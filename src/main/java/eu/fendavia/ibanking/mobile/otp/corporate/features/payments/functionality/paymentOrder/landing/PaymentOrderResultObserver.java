/*
 * Reacts to the three operation results that drive the payment order landing form, with the type
 * given at construction picking which one. Every branch shows progress on Loading and hides it on
 * Success or Error before any dialog or form change. The modify result opens a success sheet whose
 * button leads to the orders list. The order detail result stores the order XML and copies its
 * values into the form fields. The creditor template check either reports an existing template or
 * calls createOrder.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing;

import androidx.lifecycle.Observer;

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.CreditorExistsResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.StringExtKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.BottomSheetUtilsKt;

import app.network.NetworkError;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Locale;

import databinding.PaymentOrderLandingFragmentBinding;

import kotlin.Unit;

import app.core2.OperationResult;

import dialogs.DialogHelper;

import kotlin.jvm.internal.Intrinsics;

import bundles.BundleUtils;

/**
 * One observer class serves all three results; type is final, so each instance keeps the same
 * branch for its whole lifetime.
 */
public final class PaymentOrderResultObserver implements Observer {
    // 0: modify order result, 1: order detail result, otherwise: creditor template check result
    public final int type;
    /**
     * Set once at construction; every branch uses it for progress, translations, dialogs,
     * navigation and the form binding.
     */
    public final PaymentOrderLandingFragment fragment;

    public PaymentOrderResultObserver(PaymentOrderLandingFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    /**
     * The value arrives untyped through the raw Observer interface, which is why each branch casts
     * it to OperationResult first.
     */
    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object result) {
        // A value of any type other than OperationResult throws ClassCastException at the cast,
        // and results that are neither Loading, Success nor Error fall through to an empty return.
        switch (this.type) {
            case 0:
                PaymentOrderLandingFragment paymentOrderLandingFragment = this.fragment;
                OperationResult modifyResult = (OperationResult) result;
                // Throws if the fragment is null, before any progress or dialog call.
                Intrinsics.checkNotNullParameter(paymentOrderLandingFragment, "this$0");
                // Loading only shows progress; the matching hide comes with the later Success or
                // Error.
                if (modifyResult instanceof OperationResult.Loading) {
                    paymentOrderLandingFragment.showProgress();
                    return;
                } else if (modifyResult instanceof OperationResult.Success) {
                    paymentOrderLandingFragment.hideProgress();
                    // Navigation to the orders list happens only when the sheet's button is
                    // pressed, not when the sheet opens; the lambda returns Unit.INSTANCE because
                    // the callback is a Kotlin function type.
                    BottomSheetUtilsKt.createInfoAlertBottomSheetDialog(paymentOrderLandingFragment.getLanguageApi().getTranslation("General", "bottomSheetSuccess"), paymentOrderLandingFragment.getLanguageApi().getTranslation("DorneVel", "modifySuccess"), paymentOrderLandingFragment.getLanguageApi().getTranslation("General", "ok"), () -> {
                        paymentOrderLandingFragment.navigateToOrders();
                        return Unit.INSTANCE;
                    }).show(paymentOrderLandingFragment.getChildFragmentManager(), "");
                    return;
                } else if (modifyResult instanceof OperationResult.Error) {
                    // The error's message goes to showError as is, with no null check, unlike the
                    // detail branch, which only shows a dialog when the message is present.
                    NetworkError error = ((OperationResult.Error) modifyResult).error;
                    paymentOrderLandingFragment.hideProgress();
                    paymentOrderLandingFragment.showError(error.message);
                    return;
                } else {
                    return;
                }
            // The detail branch shows progress on Loading like the others, and its Success path
            // both stores the order and displays it.
            case 1:
                PaymentOrderLandingFragment paymentOrderLandingFragment2 = this.fragment;
                OperationResult detailResult = (OperationResult) result;
                Intrinsics.checkNotNullParameter(paymentOrderLandingFragment2, "this$0");
                if (detailResult instanceof OperationResult.Loading) {
                    paymentOrderLandingFragment2.showProgress();
                    return;
                } else if (detailResult instanceof OperationResult.Success) {
                    // The success value is cast to String: the full order XML that every field
                    // below is read from.
                    String orderXml = (String) ((OperationResult.Success) detailResult).value;
                    paymentOrderLandingFragment2.hideProgress();
                    // Progress is already hidden, so a null XML ends here with nothing filled,
                    // nothing shown and orderDetailXml left unchanged.
                    if (orderXml != null) {
                        paymentOrderLandingFragment2.setOrderDetailXml(orderXml);
                        // orderDetailXml is stored before any field is filled, so it stays set even
                        // if a later step throws.
                        // binding is read again before every field. If it is null at any step, an
                        // exception naming "binding" is thrown. Fields set before that keep their
                        // new values and later ones keep their old values, so the form can end up
                        // half filled.
                        PaymentOrderLandingFragmentBinding paymentOrderLandingBinding = paymentOrderLandingFragment2.binding;
                        if (paymentOrderLandingBinding != null) {
                            // The title changes to the translated modifyTitle text from the
                            // DorneVel group.
                            paymentOrderLandingBinding.landingTitle.setText(paymentOrderLandingFragment2.getLanguageApi().getTranslation("DorneVel", "modifyTitle"));
                            // The debit account goes through the fragment's showDebitAccount
                            // instead of a binding field, so how it is shown is decided there.
                            paymentOrderLandingFragment2.showDebitAccount(BundleUtils.getXmlValue(orderXml, "RacunNalogodavca"));
                            PaymentOrderLandingFragmentBinding paymentOrderLandingBinding2 = paymentOrderLandingFragment2.binding;
                            if (paymentOrderLandingBinding2 != null) {
                                // Each value is read from orderXml by its tag name through
                                // BundleUtils.getXmlValue, one lookup per field.
                                paymentOrderLandingBinding2.landingBeneficiaryNameEditText.setText(BundleUtils.getXmlValue(orderXml, "NazivKorisnika"));
                                PaymentOrderLandingFragmentBinding paymentOrderLandingBinding3 = paymentOrderLandingFragment2.binding;
                                if (paymentOrderLandingBinding3 != null) {
                                    paymentOrderLandingBinding3.landingBeneficiaryAddressEditText.setText(BundleUtils.getXmlValue(orderXml, "AdresaKorisnika"));
                                    PaymentOrderLandingFragmentBinding paymentOrderLandingBinding4 = paymentOrderLandingFragment2.binding;
                                    if (paymentOrderLandingBinding4 != null) {
                                        paymentOrderLandingBinding4.landingBeneficiaryPlaceEditText.setText(BundleUtils.getXmlValue(orderXml, "MestoKorisnika"));
                                        PaymentOrderLandingFragmentBinding paymentOrderLandingBinding5 = paymentOrderLandingFragment2.binding;
                                        if (paymentOrderLandingBinding5 != null) {
                                            // The amount is built with new BigDecimal, so a value
                                            // that is not a plain decimal number throws
                                            // NumberFormatException here, leaving this field and
                                            // all later ones unfilled.
                                            paymentOrderLandingBinding5.landingAmountOutlineStyleableEditText.setAmountValue(new BigDecimal(BundleUtils.getXmlValue(orderXml, "Iznos")));
                                            PaymentOrderLandingFragmentBinding paymentOrderLandingBinding6 = paymentOrderLandingFragment2.binding;
                                            if (paymentOrderLandingBinding6 != null) {
                                                // The beneficiary account uses setAccountNumber, the
                                                // same setter BeneficiarySpinnerListener uses for
                                                // this field.
                                                paymentOrderLandingBinding6.landingBeneficiaryAccountEditText.setAccountNumber(BundleUtils.getXmlValue(orderXml, "RacunKorisnika"));
                                                PaymentOrderLandingFragmentBinding paymentOrderLandingBinding7 = paymentOrderLandingFragment2.binding;
                                                if (paymentOrderLandingBinding7 != null) {
                                                    // The beneficiary model and reference go into the
                                                    // two approval fields.
                                                    paymentOrderLandingBinding7.landingApprovalModelEditText.setText(BundleUtils.getXmlValue(orderXml, "ModelKorisnika"));
                                                    PaymentOrderLandingFragmentBinding paymentOrderLandingBinding8 = paymentOrderLandingFragment2.binding;
                                                    if (paymentOrderLandingBinding8 != null) {
                                                        paymentOrderLandingBinding8.landingApprovalReferenceNumberEditText.setText(BundleUtils.getXmlValue(orderXml, "PozivNaBrojKorisnika"));
                                                        PaymentOrderLandingFragmentBinding paymentOrderLandingBinding9 = paymentOrderLandingFragment2.binding;
                                                        if (paymentOrderLandingBinding9 != null) {
                                                            // The debtor model and reference follow, read from
                                                            // ModelNalogodavca and PozivNaBrojNalogodavca.
                                                            paymentOrderLandingBinding9.landingDebitModelEditText.setText(BundleUtils.getXmlValue(orderXml, "ModelNalogodavca"));
                                                            PaymentOrderLandingFragmentBinding paymentOrderLandingBinding10 = paymentOrderLandingFragment2.binding;
                                                            if (paymentOrderLandingBinding10 != null) {
                                                                paymentOrderLandingBinding10.landingDebitReferenceNumberEditText.setText(BundleUtils.getXmlValue(orderXml, "PozivNaBrojNalogodavca"));
                                                                PaymentOrderLandingFragmentBinding paymentOrderLandingBinding11 = paymentOrderLandingFragment2.binding;
                                                                if (paymentOrderLandingBinding11 != null) {
                                                                    // The DatumValute value is passed to reformatDate
                                                                    // together with two US-locale patterns, dd.MM.yyyy
                                                                    // and then dd/MM/yyyy, so the result does not depend
                                                                    // on the device locale.
                                                                    paymentOrderLandingBinding11.landingPaymentDateEditText.setText(StringExtKt.reformatDate(BundleUtils.getXmlValue(orderXml, "DatumValute"), new SimpleDateFormat("dd.MM.yyyy", Locale.US), new SimpleDateFormat("dd/MM/yyyy", Locale.US)));
                                                                    PaymentOrderLandingFragmentBinding paymentOrderLandingBinding12 = paymentOrderLandingFragment2.binding;
                                                                    if (paymentOrderLandingBinding12 != null) {
                                                                        // Debtor name, address and place follow the date,
                                                                        // read from NazivNalogodavca, AdresaNalogodavca and
                                                                        // MestoNalogodavca.
                                                                        paymentOrderLandingBinding12.landingDebtorNameEditText.setText(BundleUtils.getXmlValue(orderXml, "NazivNalogodavca"));
                                                                        PaymentOrderLandingFragmentBinding paymentOrderLandingBinding13 = paymentOrderLandingFragment2.binding;
                                                                        if (paymentOrderLandingBinding13 != null) {
                                                                            paymentOrderLandingBinding13.landingDebtorAddressEditText.setText(BundleUtils.getXmlValue(orderXml, "AdresaNalogodavca"));
                                                                            PaymentOrderLandingFragmentBinding paymentOrderLandingBinding14 = paymentOrderLandingFragment2.binding;
                                                                            if (paymentOrderLandingBinding14 != null) {
                                                                                paymentOrderLandingBinding14.landingDebtorPlaceEditText.setText(BundleUtils.getXmlValue(orderXml, "MestoNalogodavca"));
                                                                                PaymentOrderLandingFragmentBinding paymentOrderLandingBinding15 = paymentOrderLandingFragment2.binding;
                                                                                if (paymentOrderLandingBinding15 != null) {
                                                                                    // The urgent checkbox is checked only when Prioritet
                                                                                    // equals "99" exactly; any other value, null
                                                                                    // included, unchecks it, which also clears an
                                                                                    // earlier check.
                                                                                    paymentOrderLandingBinding15.landingUrgentOrder.setChecked(Intrinsics.areEqual(BundleUtils.getXmlValue(orderXml, "Prioritet"), "99"));
                                                                                    PaymentOrderLandingFragmentBinding paymentOrderLandingBinding16 = paymentOrderLandingFragment2.binding;
                                                                                    if (paymentOrderLandingBinding16 != null) {
                                                                                        // The internal order number from VasBrojNaloga is
                                                                                        // the last value filled before the branch returns.
                                                                                        paymentOrderLandingBinding16.landingInternalOrderNumberEditText.setText(BundleUtils.getXmlValue(orderXml, "VasBrojNaloga"));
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
                    // Reached after a full fill or after a null XML; in both cases progress is
                    // already hidden.
                    return;
                } else if (detailResult instanceof OperationResult.Error) {
                    // Progress is hidden first, and a dialog follows only when the error carries a
                    // message.
                    NetworkError detailError = ((OperationResult.Error) detailResult).error;
                    paymentOrderLandingFragment2.hideProgress();
                    String message = detailError.message;
                    // A null message leaves the user on the form with progress hidden and no
                    // dialog or navigation.
                    if (message != null) {
                        // A detail error opens an alert dialog with a translated title and OK
                        // label, and its OK action navigates to the orders list.
                        DialogHelper.showAlertDialog(paymentOrderLandingFragment2, paymentOrderLandingFragment2.getLanguageApi().getTranslation("General", "error"), message, paymentOrderLandingFragment2.getLanguageApi().getTranslation("General", "ok"), () -> {
                            paymentOrderLandingFragment2.navigateToOrders();
                            return Unit.INSTANCE;
                        });
                        return;
                    }
                    return;
                } else {
                    return;
                }
            // Any type other than 0 or 1 runs this creditor template branch, for example 2 or -1.
            default:
                PaymentOrderLandingFragment paymentOrderLandingFragment3 = this.fragment;
                OperationResult creditorCheckResult = (OperationResult) result;
                Intrinsics.checkNotNullParameter(paymentOrderLandingFragment3, "this$0");
                if (creditorCheckResult instanceof OperationResult.Loading) {
                    paymentOrderLandingFragment3.showProgress();
                    return;
                } else if (creditorCheckResult instanceof OperationResult.Success) {
                    // Example: a response with isExist() false leaves exists false and leads to
                    // createOrder, while isExist() true sets it to true and no order is created.
                    boolean exists = false;
                    // a missing response counts as an existing template
                    if (((CreditorExistsResponse) ((OperationResult.Success) creditorCheckResult).value) != null ? ((CreditorExistsResponse) ((OperationResult.Success) creditorCheckResult).value).isExist() : true) {
                        exists = true;
                    }
                    // The progress dialog is hidden on both paths. When no template exists, the order
                    // is created, and the bank keeps its template once the order is sent.
                    paymentOrderLandingFragment3.hideProgress();
                    if (exists) {
                        // The user sees the translated creditorTemplateForPrincipalExist text, and
                        // this path ends without creating an order.
                        paymentOrderLandingFragment3.showError(paymentOrderLandingFragment3.getLanguageApi().getTranslation("ManageBeneficiary", "creditorTemplateForPrincipalExist"));
                        return;
                    }
                    // Within this class createOrder is reached only here, after a successful check
                    // that found no template.
                    paymentOrderLandingFragment3.createOrder();
                    return;
                } else if (creditorCheckResult instanceof OperationResult.Error) {
                    // A failed check hides progress, passes the error message to showError and
                    // creates no order.
                    NetworkError creditorCheckError = ((OperationResult.Error) creditorCheckResult).error;
                    paymentOrderLandingFragment3.hideProgress();
                    paymentOrderLandingFragment3.showError(creditorCheckError.message);
                    return;
                } else {
                    return;
                }
        }
    }
}
