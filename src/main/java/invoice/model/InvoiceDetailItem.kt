package invoice.model

/** One row of an invoice's details: its label and the value shown beside it. */
data class InvoiceDetailItem(
    @JvmField val label: String,
    @JvmField val value: String
)
