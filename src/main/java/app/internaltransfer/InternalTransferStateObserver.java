/*
 * Observes OperationResult values for InternalTransferLandingFragment, with kind choosing the
 * stream. For kind 0 a successful result supplies an order ID. The fragment's shared
 * InternalTransferOrder is filled with that ID, the selected assets, the amount, today's date and
 * a type code. An XML OrderEnvelope is built as its memo, and PaymentsViewModel.submitOrder
 * receives it. For any other kind the value is the list of debit assets, which is filtered in
 * savings-account mode and then handed to the fragment or replaced by the empty state.
 */
package app.internaltransfer;

import app.barcode.ViewInflater;

import app.binding.InternalTransferLandingBinding;

import app.core2.OperationResult;

import app.network.NetworkError;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.parcelable.AccountParcelable;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.PaymentsViewModel;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.landing.InternalTransferLandingFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.landing.model.AssetType;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.landing.model.InternalTransferOrder;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.landing.model.response.AuthorizedActiveCreditAssets;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.landing.model.response.AuthorizedActiveDebitAssets;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.PreposessIdForOrderCreatingV4Response;
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.StringExtKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import dates.DateUtils;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

import bundles.BundleUtils;

public final class InternalTransferStateObserver implements Observer {
    /**
     * 0 handles the order-ID result that leads to submission, and any other value handles
     * debit-asset lists.
     */
    public final int kind;
    public final InternalTransferLandingFragment fragment;

    public InternalTransferStateObserver(InternalTransferLandingFragment internalTransferLandingFragment, int i) {
        this.kind = i;
        this.fragment = internalTransferLandingFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                InternalTransferLandingFragment fragment = this.fragment;
                OperationResult operationResult = (OperationResult) obj;
                int i = InternalTransferLandingFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (!(operationResult instanceof OperationResult.Success)) {
                    if (operationResult instanceof OperationResult.Error) {
                        NetworkError error = ((OperationResult.Error) operationResult).error;
                        // The error itself is not shown here; input is only re-enabled.
                        fragment.enableInput();
                        return;
                    } else if (operationResult instanceof OperationResult.Loading) {
                        fragment.disableInput();
                        return;
                    } else {
                        return;
                    }
                } else {
                    PreposessIdForOrderCreatingV4Response preposessIdForOrderCreatingV4Response = (PreposessIdForOrderCreatingV4Response) ((OperationResult.Success) operationResult).value;
                    // Submission needs both a debit and a credit selection and a non-null
                    // response. If any is missing, the result is ignored and the input state is
                    // left unchanged.
                    if (fragment.getLandingViewModel().debitSelection != null && fragment.getLandingViewModel().creditSelection != null && preposessIdForOrderCreatingV4Response != null) {
                        InternalTransferOrder lazyOrder = (InternalTransferOrder) fragment.order.getValue();
                        String orderID = preposessIdForOrderCreatingV4Response.getOrderID();
                        lazyOrder.getClass();
                        // A null orderID makes checkNotNullParameter throw NullPointerException
                        // before the order is modified.
                        Intrinsics.checkNotNullParameter(orderID, "<set-?>");
                        lazyOrder.orderId = orderID;
                        lazyOrder.debitAsset = fragment.getLandingViewModel().getSelectedDebitAsset();
                        InternalTransferLandingBinding internalTransferLandingBinding = fragment.binding;
                        if (internalTransferLandingBinding != null) {
                            // The amount is the input's current value at the moment the response
                            // arrives, stored in its toString form.
                            lazyOrder.amount = internalTransferLandingBinding.amountInput.getAmountValue().toString();
                            lazyOrder.creditAsset = fragment.getLandingViewModel().getSelectedCreditAsset();
                            DateUtils.SYSTEM.getClass();
                            // The payment date is always today by DateUtils.ClockSource, in the
                            // pattern day.month.four-digit year with dots.
                            lazyOrder.paymentDate = BundleUtils.formatDate(DateUtils.ClockSource.now(), "dd.MM.yyyy");
                            AssetType assetType = AssetType.CREDIT_ACCOUNT;
                            AuthorizedActiveDebitAssets authorizedActiveDebitAssets = lazyOrder.debitAsset;
                            AssetType debitAssetType = authorizedActiveDebitAssets != null ? authorizedActiveDebitAssets.assetType : null;
                            AssetType assetType2 = AssetType.DEBIT_ACCOUNT;
                            AssetType creditAssetType = lazyOrder.creditAsset != null ? lazyOrder.creditAsset.assetType : null;
                            // Order type and currency pair depend on the debit/credit asset kinds and on both sides being RSD
                            Pair pair = debitAssetType == assetType2 && creditAssetType == assetType ? Intrinsics.areEqual(authorizedActiveDebitAssets.currencyCode, "RSD") && Intrinsics.areEqual(lazyOrder.creditAsset.currencyCode, "RSD") ? new Pair("INTTR", "RSDRSD") : new Pair("INTTRCD", "FRNFRN") : debitAssetType == assetType2 && creditAssetType == AssetType.CREDIT_CARD ? Intrinsics.areEqual(authorizedActiveDebitAssets.currencyCode, "RSD") && Intrinsics.areEqual(lazyOrder.creditAsset.currencyCode, "RSD") ? new Pair("INTTRCA", "RSDRSD") : new Pair("INTTRCCD", "FRNFRN") : debitAssetType == AssetType.DEBIT_CARD && creditAssetType == assetType ? Intrinsics.areEqual(authorizedActiveDebitAssets.currencyCode, "RSD") && Intrinsics.areEqual(lazyOrder.creditAsset.currencyCode, "RSD") ? new Pair("INTTRCA", "RSDRSD") : new Pair("INTTRCCD", "FRNFRN") : new Pair("", "");
                            // Traced through the chain, a DEBIT_ACCOUNT paying a CREDIT_ACCOUNT
                            // with both currencies "RSD" gives ("INTTR", "RSDRSD"), and with any
                            // other currency ("INTTRCD", "FRNFRN"). DEBIT_ACCOUNT to CREDIT_CARD
                            // and DEBIT_CARD to CREDIT_ACCOUNT share ("INTTRCA", "RSDRSD") or
                            // ("INTTRCCD", "FRNFRN"), and every other combination gives two empty
                            // strings. The first element becomes the comment and the envelope's
                            // Type attribute, and the second goes into the Type data element.
                            lazyOrder.comment = (String) pair.getFirst();
                            AuthorizedActiveCreditAssets authorizedActiveCreditAssets = lazyOrder.creditAsset;
                            String str = null;
                            // The CreditAccount element is the asset's number for a
                            // CREDIT_ACCOUNT, or null when that number is null. For any other
                            // credit type it is the assetId, and it is null when there is no
                            // credit asset at all.
                            String cdataElement = authorizedActiveCreditAssets == null ? null : authorizedActiveCreditAssets.assetType == assetType ? (authorizedActiveCreditAssets.number == null ? null : StringExtKt.cdataElement(authorizedActiveCreditAssets.number, "CreditAccount")) : StringExtKt.cdataElement(authorizedActiveCreditAssets.assetId, "CreditAccount");
                            String orderId = lazyOrder.orderId;
                            String comment = lazyOrder.comment;
                            String cdataElement2 = StringExtKt.cdataElement(pair.getSecond(), "Type");
                            AuthorizedActiveDebitAssets authorizedActiveDebitAssets2 = lazyOrder.debitAsset;
                            Integer debitAccountId;
                            // DebitAccountID, and the two currency-code elements below it, are
                            // null when the asset or its field is missing.
                            String cdataElement3 = (authorizedActiveDebitAssets2 == null || (debitAccountId = authorizedActiveDebitAssets2.assetId) == null) ? null : StringExtKt.cdataElement(debitAccountId, "DebitAccountID");
                            String cdataElement4 = StringExtKt.cdataElement(lazyOrder.amount, "Amount");
                            AuthorizedActiveDebitAssets authorizedActiveDebitAssets3 = lazyOrder.debitAsset;
                            String str2;
                            String cdataElement5 = (authorizedActiveDebitAssets3 == null || (str2 = authorizedActiveDebitAssets3.currencyCodeNumeric) == null) ? null : StringExtKt.cdataElement(str2, "DebitCurrencyCode");
                            AuthorizedActiveCreditAssets authorizedActiveCreditAssets2 = lazyOrder.creditAsset;
                            String str3;
                            if (!(authorizedActiveCreditAssets2 == null || (str3 = authorizedActiveCreditAssets2.currencyCodeNumeric) == null)) {
                                str = StringExtKt.cdataElement(str3, "CreditCurrencyCode");
                            }
                            // The pieces are passed in this order: the Id and Type attributes,
                            // then Type, DebitAccountID, Amount and CreditAccount, then
                            // DebitCurrencyCode, CreditCurrencyCode and the closing tags.
                            StringBuilder builder = ViewInflater.builderOf("<OrderEnvelope><Order Id=\"", orderId, "\" Type=\"", comment, "\"><Data>");
                            ViewInflater.appendFields(builder, cdataElement2, cdataElement3, cdataElement4, cdataElement);
                            lazyOrder.memo = ViewInflater.finishXml(builder, cdataElement5, str, "</Data></Order></OrderEnvelope>");
                            // The lazy holder returns the same instance again, so lazyOrder2 is
                            // the order just filled, and its comment and memo are what submitOrder
                            // receives.
                            PaymentsViewModel paymentsViewModel = (PaymentsViewModel) fragment.paymentsViewModel.getValue();
                            InternalTransferOrder lazyOrder2 = (InternalTransferOrder) fragment.order.getValue();
                            paymentsViewModel.submitOrder(lazyOrder2.comment, lazyOrder2.memo);
                            return;
                        }
                        // Reached only when binding is null, and by then the order already holds
                        // the new orderId and debitAsset.
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    return;
                }
            default:
                InternalTransferLandingFragment fragment2 = this.fragment;
                OperationResult operationResult2 = (OperationResult) obj;
                int i2 = InternalTransferLandingFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                if (operationResult2 instanceof OperationResult.Success) {
                    List<? extends AuthorizedActiveDebitAssets> list = (List) ((OperationResult.Success) operationResult2).value;
                    // A null or empty list shows the empty state instead of setting any assets.
                    if (list != null && !list.isEmpty()) {
                        // In savings-account mode only assets in the currency of the
                        // accountParcelable argument with a different account number are kept. For
                        // example, with an EUR argument numbered A, an EUR asset numbered B stays,
                        // while an EUR asset numbered A and a USD asset are dropped.
                        if (fragment2.isSavingsAccount()) {
                            ArrayList arrayList = new ArrayList();
                            for (Object obj2 : list) {
                                AuthorizedActiveDebitAssets debitAsset = (AuthorizedActiveDebitAssets) obj2;
                                String currencyCode = debitAsset.currencyCode;
                                Bundle arguments = fragment2.getArguments();
                                AccountParcelable accountParcelable;
                                // Arguments are read again for every asset. With no arguments or
                                // no parcelable, currency is null, so only assets whose
                                // currencyCode is also null pass.
                                String currency = (arguments == null || (accountParcelable = (AccountParcelable) arguments.getParcelable("accountParcelable")) == null) ? null : accountParcelable.currency;
                                if (Intrinsics.areEqual(currencyCode, currency)) {
                                    String number = debitAsset.number;
                                    Bundle arguments2 = fragment2.getArguments();
                                    AccountParcelable accountParcelable2;
                                    String accountNumber = (arguments2 == null || (accountParcelable2 = (AccountParcelable) arguments2.getParcelable("accountParcelable")) == null) ? null : accountParcelable2.accountNumber;
                                    // When accountNumber is null, every asset with a non-null
                                    // number passes this check.
                                    if (!Intrinsics.areEqual(number, accountNumber)) {
                                        arrayList.add(obj2);
                                    }
                                }
                            }
                            // If filtering removes every asset, the empty state is shown, just as
                            // for an empty input list.
                            if (!arrayList.isEmpty()) {
                                fragment2.setDebitAssets(arrayList);
                                return;
                            } else {
                                BaseFragment.showEmptyState(fragment2);
                            }
                        } else {
                            // Outside savings-account mode the list is passed on unfiltered.
                            fragment2.setDebitAssets(list);
                            return;
                        }
                    } else {
                        BaseFragment.showEmptyState(fragment2);
                    }
                } else if (operationResult2 instanceof OperationResult.Error) {
                    // Error and loading use the fragment's own error and loading views rather than
                    // the input toggles used by kind 0.
                    fragment2.showError(((OperationResult.Error) operationResult2).error);
                } else if (operationResult2 instanceof OperationResult.Loading) {
                    fragment2.showLoading();
                }
                return;
        }
    }
}
