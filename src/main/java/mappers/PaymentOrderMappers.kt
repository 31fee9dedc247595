/*
 * Builds a PaymentOrderOrder that prefills a new payment from one of three sources: a domestic
 * order's details, an account history item or a received invoice. Each extension copies fields one
 * by one and turns null strings into empty ones, except the history's valueDate and the invoice's
 * guid, which pass through as they are.
 */
package mappers

import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.history.details.model.AccountHistoryDetailsParcelable
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.details.model.InvoiceToPaymentParcelable
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing.model.PaymentOrderOrder
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.functionality.details.model.PaymentOrderDetailsParcelable
import java.util.Locale

/** A domestic order shown in the orders list, as a new order to repeat it (its date is dd.MM.yyyy). */
fun PaymentOrderDetailsParcelable.toPaymentOrderOrder() = with(domesticOrder) {
    // The amount is formatted with two decimals and a dot (Locale.US), so 1234.5 becomes
    // "1234.50", and null becomes "". pbo becomes the debtor reference. Only priority "99" marks
    // the order urgent.
    PaymentOrderOrder(
        amount = amount?.let { String.format(Locale.US, "%.2f", it) }.orEmpty(),
        paymentDate = valueDate.orEmpty(),
        debtorName = debtorName.orEmpty(),
        debtorLocality = debtorLocality.orEmpty(),
        debtorModel = debtorModel.orEmpty(),
        debtorReference = pbo.orEmpty(),
        paymentCode = paymentCode.orEmpty(),
        paymentPurpose = description.orEmpty(),
        creditorName = creditorName.orEmpty(),
        creditorAddress = creditorAddress.orEmpty(),
        creditorLocality = creditorLocality.orEmpty(),
        creditAccount = creditAccount.orEmpty(),
        creditorModel = creditorModel.orEmpty(),
        creditorReference = referenceNumber.orEmpty(),
        urgentOrder = priority == "99"
    )
}

/** A paid transaction of the account's history, as a new order to the same recipient. */
fun AccountHistoryDetailsParcelable.toPaymentOrderOrder() = with(historyItem) {
    // Only the debit amount is carried, formatted as in the domestic case. No debtor model, debtor
    // reference, creditor address or urgency is set from a history item.
    PaymentOrderOrder(
        amount = debitAmount?.let { String.format(Locale.US, "%.2f", it) }.orEmpty(),
        paymentDate = valueDate,
        debtorName = payerName.orEmpty(),
        debtorAddress = addressPayer.orEmpty(),
        debtorLocality = placePayer.orEmpty(),
        paymentCode = paymentCode.orEmpty(),
        paymentPurpose = description.orEmpty(),
        creditorName = recipientName.orEmpty(),
        creditAccount = recipientAccount.orEmpty(),
        creditorModel = modelNumber.orEmpty(),
        creditorReference = numberCall.orEmpty()
    )
}

/** A received e-invoice, as the order that pays it to the supplier's account (due on its due date). */
internal fun InvoiceToPaymentParcelable.toPaymentOrderOrder() = with(invoice) {
    // The amount is already a string and is copied unformatted. The account falls back to
    // invoiceBeneficiaryAccount when null and loses its dashes, so "160-12-3" becomes "160123".
    // The invoice number serves as the payment purpose.
    PaymentOrderOrder(
        amount = amount.orEmpty(),
        paymentDate = dueDate.orEmpty(),
        paymentCode = paymentCode.orEmpty(),
        paymentPurpose = invoiceNumber.orEmpty(),
        creditorName = supplierName.orEmpty(),
        creditorAddress = supplierAddress.orEmpty(),
        creditorLocality = supplierCity.orEmpty(),
        creditAccount = (account ?: invoiceBeneficiaryAccount).orEmpty().replace("-", ""),
        creditorModel = creditModel.orEmpty(),
        creditorReference = creditReference.orEmpty(),
        guid = guid
    )
}
