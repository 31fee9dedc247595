/*
 * Builds the ordered list of label/value rows shown on a purchase invoice's details screen from a
 * preview response. generateDetails reads each label from the secure storage under the
 * "Invoice.Details" group. It chooses which rows to include from the invoice type, the role and
 * whether optional fields hold valid text, and it reformats date fields with the two shared
 * formats. Rows are appended in a fixed order, so the order of the add calls decides what the
 * collapsed view shows.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.details

import com.google.gson.Gson
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.response.GetDetailsPurchaseInvoicesPreviewResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.response.RelatedDocument
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.formatAccountNumber
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.isValidText
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.reformatDate
import invoice.model.InvoiceDetailItem
import storage.SecureStorage
import java.text.SimpleDateFormat
import java.util.Locale

internal object InvoiceDetailsUtil {

    /**
     * Input pattern of the response's date strings; reformatDate receives this as the source
     * format and dateFormat as the target.
     */
    @JvmField
    val dateTimeFormat = SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US)
    /**
     * Display pattern for every date row: day.month.year with no time part.
     */
    @JvmField
    val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.US)

    /**
     * The invoice type is compared case-insensitively with "invoice", "advance", "creditnote" and
     * "debitnote", and the role is compared only with 0 and 1. A missing text field gives a row
     * with an empty value rather than no row, unless a validity check guards that row.
     */
    fun generateDetails(
        languageApi: SecureStorage,
        response: GetDetailsPurchaseInvoicesPreviewResponse,
        invoiceType: String,
        showAll: Boolean,
        role: Int
    ): List<InvoiceDetailItem> {
        // Insertion order into this list is the display order, and it also decides which rows
        // survive the take(5) cut at the end.
        val details = ArrayList<InvoiceDetailItem>()
        // related documents arrive as JSON strings
        val relatedDocuments = response.related?.map {
            // Each element is parsed with its own Gson instance, and the parsed result is used
            // only for the ids in the related-documents row.
            Gson().fromJson(it, RelatedDocument::class.java)
        }
        // role 0 shows the supplier, any other role the buyer
        details.add(
            if (role == 0) InvoiceDetailItem(
                languageApi.getString("Invoice.Details", "supplier"),
                response.supplierName.orEmpty()
            ) else
                InvoiceDetailItem(
                    languageApi.getString("Invoice.Details", "buyer"),
                    response.buyerName.orEmpty()
                )
        )
        details.add(
            InvoiceDetailItem(
                languageApi.getString("Invoice.Details", "documentNumber"),
                response.invoiceNumber.orEmpty()
            )
        )
        details.add(
            InvoiceDetailItem(
                languageApi.getString("Invoice.Details", "issueDate"),
                response.issueDate?.reformatDate(dateTimeFormat, dateFormat).orEmpty()
            )
        )
        // The delivery date needs valid text and either a plain invoice or role 1, so role 0 never
        // shows it for advance, credit note or debit note invoices.
        if (response.actualDeliveryDate.isValidText() && (invoiceType.lowercase() == "invoice" || role == 1))
            details.add(
                InvoiceDetailItem(
                    languageApi.getString("Invoice.Details", "trafficDate"),
                    response.actualDeliveryDate?.reformatDate(dateTimeFormat, dateFormat).orEmpty()
                )
            )
        // Role 1 shows the due date only for "invoice" and "advance" types and only when it holds
        // valid text; any other type gets no due-date row.
        if (role == 1) {
            if (invoiceType.lowercase() == "invoice" && response.dueDate.isValidText())
                details.add(
                    InvoiceDetailItem(
                        languageApi.getString("Invoice.Details", "arrivalDate"),
                        response.dueDate?.reformatDate(dateTimeFormat, dateFormat).orEmpty()
                    )
                )
            else if (invoiceType.lowercase() == "advance" && response.dueDate.isValidText())
                details.add(
                    InvoiceDetailItem(
                        languageApi.getString("Invoice.Details", "arrivalDateAdvance"),
                        response.dueDate?.reformatDate(dateTimeFormat, dateFormat).orEmpty()
                    )
                )
        } else if (invoiceType.lowercase() != "creditnote")
            details.add(
                InvoiceDetailItem(
                    if (invoiceType.lowercase() == "advance") languageApi.getString("Invoice.Details", "arrivalDateAdvance") else languageApi.getString("Invoice.Details", "arrivalDate"),
                    response.dueDate?.reformatDate(dateTimeFormat, dateFormat).orEmpty()
                )
            )
        // Model and reference are joined with one space, so when both are missing the row still
        // appears, holding a single space.
        details.add(
            InvoiceDetailItem(
                languageApi.getString("Invoice.Details", "approvalModelAndReference"),
                "${response.creditModel.orEmpty()} ${response.creditReference.orEmpty()}"
            )
        )
        if (response.contractNo.isValidText())
            details.add(
                InvoiceDetailItem(
                    languageApi.getString("Invoice.Details", "contractNumber"),
                    response.contractNo.orEmpty()
                )
            )
        // This checks the raw JSON list rather than the parsed one. Plain and advance invoices
        // share one label, and an unrecognised type gets a blank label.
        if (!response.related.isNullOrEmpty())
            details.add(
                InvoiceDetailItem(
                    with(invoiceType.lowercase()) {
                        when (this) {
                            "advance" -> languageApi.getString("Invoice.Details", "chosenAdvanceInvoices")
                            "creditnote" -> languageApi.getString("Invoice.Details", "chosenAdvanceInvoicesCredit")
                            "debitnote" -> languageApi.getString("Invoice.Details", "chosenAdvanceInvoicesDebit")
                            "invoice" -> languageApi.getString("Invoice.Details", "chosenAdvanceInvoices")
                            else -> ""
                        }
                    },
                    relatedDocuments?.joinToString { it.relatedInvoiceId }.orEmpty()
                )
            )
        // Exactly one of this row and the next is added. Both take their value from the
        // beneficiary account and differ only in label, depending on whether the type is a credit
        // note.
        if (invoiceType.lowercase() == "creditnote")
            details.add(
                InvoiceDetailItem(
                    languageApi.getString("Invoice.Details", "accountToPay"),
                    response.invoiceBeneficiaryAccount.formatAccountNumber().orEmpty()
                )
            )
        if (invoiceType.lowercase() != "creditnote")
            details.add(
                InvoiceDetailItem(
                    languageApi.getString("Invoice.Details", "invoiceAccountNumber"),
                    response.invoiceBeneficiaryAccount?.formatAccountNumber().orEmpty()
                )
            )
        if (response.note.isValidText())
            details.add(
                InvoiceDetailItem(
                    languageApi.getString("Invoice.Details", "note"),
                    response.note.orEmpty()
                )
            )
        if (response.comment.isValidText())
            details.add(
                InvoiceDetailItem(
                    languageApi.getString("Invoice.Details", "comment"),
                    response.comment.orEmpty()
                )
            )
        if (response.stornoComment.isValidText())
            details.add(
                InvoiceDetailItem(
                    languageApi.getString("Invoice.Details", "stornoComment"),
                    response.stornoComment.orEmpty()
                )
            )
        // the collapsed view shows only the first five rows
        return if (!showAll) details.take(5) else details
    }
}
