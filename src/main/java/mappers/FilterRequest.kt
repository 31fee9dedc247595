package mappers

import eu.fendavia.ibanking.mobile.otp.corporate.ui.transactionFilter.model.TransactionFilter
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The filter of a grid request as the server reads it: the date range (ISO dates), the status code
 * chosen in the filter dialog and the description searched for.
 */
fun toFilterRequest(filter: TransactionFilter): Map<String, Any?> {
    val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    return linkedMapOf(
        "DateFrom" to format.format(filter.fromDate),
        "DateTo" to format.format(filter.toDate),
        "Status" to filter.accountType,
        "Description" to filter.description
    )
}
