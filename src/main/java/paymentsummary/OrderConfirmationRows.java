/*
 * Turns a payment order and/or an order package into a list of key and value rows for a
 * confirmation screen. The constructor fixes which inputs are present, using the defaults mask.
 * buildRows then appends order rows only when both the order and the commission are present. It
 * picks one of three layouts: a full layout for orders that are not being signed, or, for orders
 * being signed, a compact layout or one read from the order's envelope. Package rows are appended
 * afterwards whenever a package is present, so one list can hold both groups.
 */
package paymentsummary;

import parcel.ParcelWriter;

import android.annotation.SuppressLint;

import com.seldedex.holos.data.model.response.SetLegalEntityResult;

import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.response.AuthorizedActiveDebitAccount;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing.model.PaymentOrderOrder;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.CommissionData;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GetOrderPackagesV4Response;
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.StringExtKt;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import session.SessionHolder;

import navigation.NavigationActions;

import hashing.HashUtils;

import app.core2.AmountFormatter;

import bundles.BundleUtils;

import storage.SecureStorage;

import payment.confirmation3.PaymentConfirmationKeyValue;

public final class OrderConfirmationRows {

    /**
     * These three shared formats are handed in pairs to StringExtKt.reformatDate: the dotted pair
     * for payment dates and the ISO pair for package modification times.
     */
    @SuppressLint("SimpleDateFormat")
    public static final SimpleDateFormat isoDateFormat =
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
    public static final SimpleDateFormat dotDateFormat =
            new SimpleDateFormat("dd.MM.yyyy", Locale.US);
    public static final SimpleDateFormat slashDateFormat =
            new SimpleDateFormat("dd/MM/yyyy", Locale.US);

    public final PaymentOrderOrder paymentOrder;
    public final GetOrderPackagesV4Response orderPackages;
    public final CommissionData commission;
    /**
     * Supplies the urgency labels and disclaimer text, looked up by section
     * "StandardPayment.Confirmation" and a key.
     */
    public final SecureStorage languageApi;
    public final boolean isCompact;

    // Each set bit of defaultsMask makes the matching parameter take its default value.
    public OrderConfirmationRows(
            PaymentOrderOrder paymentOrder,
            GetOrderPackagesV4Response orderPackages,
            CommissionData commission,
            SecureStorage languageApi,
            boolean isCompact,
            int defaultsMask
    ) {
        // For example, a mask of 5 (bits 1 and 4) nulls paymentOrder and commission, so buildRows
        // emits only package rows.
        this.paymentOrder = (defaultsMask & 1) != 0 ? null : paymentOrder;
        this.orderPackages = (defaultsMask & 2) != 0 ? null : orderPackages;
        this.commission = (defaultsMask & 4) != 0 ? null : commission;
        this.languageApi = languageApi;
        // Bit 0x10 forces the compact layout no matter what isCompact was passed.
        this.isCompact = (defaultsMask & 0x10) != 0 ? true : isCompact;
    }

    public final ArrayList<PaymentConfirmationKeyValue> buildRows() {
        ArrayList<PaymentConfirmationKeyValue> rows;
        PaymentConfirmationKeyValue keyValue;
        rows = new ArrayList<>();
        // The commission is only checked for presence: without it, no order rows are produced even
        // when an order exists.
        if (paymentOrder != null && commission != null) {
            // This is the full layout for orders that are not being signed. It ends with the
            // amount and a disclaimer.
            if (!paymentOrder.isOrderSigning) {
                // The address piece is left out entirely when empty, so no extra separator
                // appears. debtorAddress must be non-null, since length() is called on it.
                keyValue = new PaymentConfirmationKeyValue("debtorName",
                        ParcelWriter.concatAll(paymentOrder.debtorName, ", ", ((paymentOrder.debtorAddress.length() == 0) ? "" : ParcelWriter.concat(paymentOrder.debtorAddress, ", ")), paymentOrder.debtorLocality), null, 0, 12);
                rows.add(keyValue);
                String title = paymentOrder.accountName;
                AuthorizedActiveDebitAccount authorizedActiveDebitAccount = paymentOrder.debitAccount;
                // With no debit account attached, the value part of the fromAccount row becomes ""
                // while its title stays the account name.
                String value = authorizedActiveDebitAccount != null ? authorizedActiveDebitAccount.getAccountName() : null;
                keyValue = new PaymentConfirmationKeyValue("fromAccount", title, (value == null ? "" : value), 0, 8);
                rows.add(keyValue);
                keyValue = new PaymentConfirmationKeyValue("creditorName",
                        ParcelWriter.concatAll(paymentOrder.creditorName, ", ", ((paymentOrder.creditorAddress.length() == 0) ? "" : ParcelWriter.concat(paymentOrder.creditorAddress, ", ")), paymentOrder.creditorLocality), null, 0, 12);
                rows.add(keyValue);
                keyValue = new PaymentConfirmationKeyValue("toAccount", StringExtKt.formatAccountNumber(paymentOrder.creditAccount), null, 0, 12);
                rows.add(keyValue);
                keyValue = new PaymentConfirmationKeyValue("paymentCode", paymentOrder.paymentCode, null, 0, 12);
                rows.add(keyValue);
                // Example: purpose "Rent" and purpose2 "May" give "Rent - May". An invalid purpose
                // with "May" gives "May". Only "Rent" gives "Rent", and neither gives "".
                value = StringExtKt.isValidText(paymentOrder.paymentPurpose2) ?
                        ((StringExtKt.isValidText(paymentOrder.paymentPurpose)) ?
                        HashUtils.concat(paymentOrder.paymentPurpose, " - ", paymentOrder.paymentPurpose2) : paymentOrder.paymentPurpose2) :
                        (StringExtKt.isValidText(paymentOrder.paymentPurpose) ? paymentOrder.paymentPurpose : "");
                keyValue = new PaymentConfirmationKeyValue("paymentPurpose", value, null, 0, 12);
                rows.add(keyValue);
                // The model and reference are joined with a single space, once for the debit side
                // and once for the credit side.
                keyValue = new PaymentConfirmationKeyValue("modelReferenceNumberDebit",
                        HashUtils.concat(paymentOrder.debtorModel, " ", paymentOrder.debtorReference), null, 0, 12);
                rows.add(keyValue);
                keyValue = new PaymentConfirmationKeyValue("modelReferenceNumberCredit",
                        HashUtils.concat(paymentOrder.creditorModel, " ", paymentOrder.creditorReference), null, 0, 12);
                rows.add(keyValue);
                keyValue = new PaymentConfirmationKeyValue("internalOrderNumber", paymentOrder.internalOrderNumber, null, 0, 12);
                rows.add(keyValue);
                keyValue = new PaymentConfirmationKeyValue("reference", paymentOrder.reference, null, 0, 12);
                rows.add(keyValue);
                // The payment date is reformatted from the dotted pattern to the slashed one.
                value = StringExtKt.reformatDate(paymentOrder.paymentDate,
                        dotDateFormat, slashDateFormat);
                keyValue = new PaymentConfirmationKeyValue("paymentDate", value, null, 0, 12);
                rows.add(keyValue);
                value = paymentOrder.urgentOrder ?
                languageApi.getText("StandardPayment.Confirmation", "isUrgent") :
                        languageApi.getText("StandardPayment.Confirmation", "notUrgent");
                keyValue = new PaymentConfirmationKeyValue("urgentOrder", value, null, 0, 12);
                rows.add(keyValue);
                // The currency comes from the debit account, so it is null here when no debit
                // account is attached.
                AuthorizedActiveDebitAccount currencyAccount = paymentOrder.debitAccount;
                value = HashUtils.concat(StringExtKt.formatAmount(paymentOrder.amount),
                        " ", currencyAccount != null ? currencyAccount.getCurrencyCode() : null);
                keyValue = new PaymentConfirmationKeyValue("amount", value, null, 0, 12);
                rows.add(keyValue);
                // The disclaimer is bracketed by rows with an empty key and value, the one before
                // carrying 1 and the one after carrying 2 in the fourth argument.
                keyValue = new PaymentConfirmationKeyValue("", "", null, 1, 4);
                rows.add(keyValue);
                value = languageApi.getText("StandardPayment.Confirmation", "disclaimer");
                keyValue = new PaymentConfirmationKeyValue("", value, null, 0, 12);
                rows.add(keyValue);
                keyValue = new PaymentConfirmationKeyValue("", "", null, 2, 4);
                rows.add(keyValue);
            }
            // This tests the same flag as the earlier branch, so exactly one of the two layouts
            // runs for a given order.
            if (paymentOrder.isOrderSigning) {
                // The compact signing layout leads with the recipient and amount and takes every
                // value from the order fields.
                if (isCompact) {
                    keyValue = new PaymentConfirmationKeyValue("toAccount",
                            StringExtKt.formatAccountNumber(paymentOrder.creditAccount), null, 0, 12);
                    rows.add(keyValue);
                    keyValue = new PaymentConfirmationKeyValue("creditorName",
                            ParcelWriter.concatAll(paymentOrder.creditorName, ", ",
                            ((paymentOrder.creditorAddress.length() == 0) ? "" : ParcelWriter.concat(paymentOrder.creditorAddress, ", ")),
                            paymentOrder.creditorLocality), null, 0, 12);
                    rows.add(keyValue);
                    // The amount text is parsed and reformatted by AmountFormatter, and the
                    // currency is taken from the order itself rather than from a debit account.
                    keyValue = new PaymentConfirmationKeyValue("amount",
                            HashUtils.concat(AmountFormatter.formatAmount(
                                    StringExtKt.parseAmount(paymentOrder.amount)), " ", paymentOrder.currency), null, 0, 12);
                    rows.add(keyValue);
                    keyValue = new PaymentConfirmationKeyValue("paymentCode",
                            paymentOrder.paymentCode, null, 0, 12);
                    rows.add(keyValue);
                    keyValue = new PaymentConfirmationKeyValue("paymentPurpose",
                            paymentOrder.paymentPurpose, null, 0, 12);
                    rows.add(keyValue);
                    keyValue = new PaymentConfirmationKeyValue("debtorName",
                            ParcelWriter.concatAll(paymentOrder.debtorName, ", ",
                            ((paymentOrder.debtorAddress.length() == 0) ? "" : ParcelWriter.concat(paymentOrder.debtorAddress, ", ")),
                            paymentOrder.debtorLocality), null, 0, 12);
                    rows.add(keyValue);
                    keyValue = new PaymentConfirmationKeyValue("fromAccount",
                            StringExtKt.formatAccountNumber(paymentOrder.orderingCustomerAccount), null, 0, 12);
                    rows.add(keyValue);
                    // Unlike the full layout, this passes the payment date through without
                    // reformatting.
                    keyValue = new PaymentConfirmationKeyValue("ordersDate",
                            paymentOrder.paymentDate, null, 0, 12);
                    rows.add(keyValue);
                    String result = paymentOrder.urgentOrder ?
                            languageApi.getText("StandardPayment.Confirmation", "isUrgent") :
                    languageApi.getText("StandardPayment.Confirmation", "notUrgent");
                    keyValue = new PaymentConfirmationKeyValue("urgentOrder", result, null, 0, 12);
                    rows.add(keyValue);
                    keyValue = new PaymentConfirmationKeyValue("", "", null, 1, 4);
                    rows.add(keyValue);
                } else {
                    // In the non-compact signing layout, most values are looked up by key in the
                    // order's original envelope text.
                    String envelope = paymentOrder.originalOrderEnvelope;
                    // The debtor name comes from the session's legal entity. It falls back to ""
                    // when the session result, its entity or the name is null.
                    SetLegalEntityResult legalEntity = SessionHolder.legalEntityResult;
                    String result = "";
                    if (legalEntity != null) {
                        SetLegalEntityResult.LegalEntity entity = legalEntity.getLegalEntity();
                        if (entity != null) {
                            result = entity.getName();
                        }
                    }
                    if (result == null) result = "";
                    keyValue = new PaymentConfirmationKeyValue("debtorName", result, null, 0, 12);
                    rows.add(keyValue);
                    result = StringExtKt.formatAccountNumber(BundleUtils.extractValue(envelope, "Partija"));
                    keyValue = new PaymentConfirmationKeyValue("fromAccount", result, null, 0, 12);
                    rows.add(keyValue);
                    // The creditor name, address and city from the envelope are joined with comma
                    // separators.
                    result = ParcelWriter.concatAll(BundleUtils.extractValue(envelope, "Korisnik"), ", ",
                            BundleUtils.extractValue(envelope, "AdresaKorisnika"), ", ", BundleUtils.extractValue(envelope, "GradKorisnika"));
                    keyValue = new PaymentConfirmationKeyValue("creditorName", result, null, 0, 12);
                    rows.add(keyValue);
                    result = StringExtKt.formatAccountNumber(paymentOrder.creditAccount);
                    keyValue = new PaymentConfirmationKeyValue("toAccount", result, null, 0, 12);
                    rows.add(keyValue);
                    // The orders date is the envelope value as is, with no date reformatting.
                    result = BundleUtils.extractValue(envelope, "TrazeniDatumValute");
                    keyValue = new PaymentConfirmationKeyValue("ordersDate", result, null, 0, 12);
                    rows.add(keyValue);
                    result = AmountFormatter.formatAmount(
                            StringExtKt.parseAmount(paymentOrder.amount));
                    keyValue = new PaymentConfirmationKeyValue("amount", result, null, 0, 12);
                    rows.add(keyValue);
                    // Here the currency gets its own row instead of being appended to the amount.
                    result = paymentOrder.currency;
                    keyValue = new PaymentConfirmationKeyValue("currency", result, null, 0, 12);
                    rows.add(keyValue);
                    keyValue = new PaymentConfirmationKeyValue("", "", null, 1, 4);
                    rows.add(keyValue);
                }
            }
        }
        // Package rows do not depend on the order or the commission, so they follow any order rows
        // already added.
        if (orderPackages != null) {
            String result = orderPackages.getPackageName();
            if (result == null) result = "";
            keyValue = new PaymentConfirmationKeyValue("packageName", result, null, 0, 12);
            rows.add(keyValue);
            Integer orderPackageID = orderPackages.getOrderPackageID();
            // A missing package id is shown as "-1".
            result = String.valueOf(orderPackageID != null ? orderPackageID.intValue() : -1);
            keyValue = new PaymentConfirmationKeyValue("packageId", result, null, 0, 12);
            rows.add(keyValue);
            Integer orderCount = orderPackages.getOrderCount();
            // The orderId row carries the package's order count, with -1 when that count is
            // missing.
            result = String.valueOf(orderCount != null ? orderCount.intValue() : -1);
            keyValue = new PaymentConfirmationKeyValue("orderId", result, null, 0, 12);
            rows.add(keyValue);
            result = AmountFormatter.formatAmount(orderPackages.getAmount());
            keyValue = new PaymentConfirmationKeyValue("amount", result, null, 0, 12);
            rows.add(keyValue);
            result = orderPackages.getCurrencyCode();
            if (result == null) result = "";
            keyValue = new PaymentConfirmationKeyValue("currency", result, null, 0, 12);
            rows.add(keyValue);
            // Only the non-compact layout shows the last modification time, converted from the ISO
            // pattern to the slashed one. It is "" when absent.
            if (!isCompact) {
                result = orderPackages.getLastModification();
                result = (result != null) ? (StringExtKt.reformatDate(result,
                        isoDateFormat, slashDateFormat)) : "";
                keyValue = new PaymentConfirmationKeyValue("ordersDate", result, null, 0, 12);
                rows.add(keyValue);
            }
            // A closing row with empty key and value, carrying 1 in the fourth argument, ends the
            // package group as it ends each order layout.
            keyValue = new PaymentConfirmationKeyValue("", "", null, 1, 4);
            rows.add(keyValue);
        }
        // The list is empty when the order or commission is missing and no package is given.
        return rows;
    }
}
