package invoice.model

/** An action offered on an invoice (accept, reject, pay, ...), its label and its icon's file name. */
data class InvoiceOptionItem(
    @JvmField val itemId: String,
    @JvmField val name: String,
    @JvmField val image: String
)
