package invoice.model

/** A document of an invoice: "PDF" for the invoice itself or "ATT" for an attachment, with its name. */
data class InvoiceDocumentItem(
    @JvmField val itemId: String,
    @JvmField val name: String
)
