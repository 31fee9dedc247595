package mapping

import eu.fendavia.ibanking.mobile.otp.corporate.ui.transactionFilter.model.TransactionFilter
import payment.filter.PaymentOrderFilterParams
import java.text.SimpleDateFormat
import java.util.Locale

/** The payment orders list's filter parameters of this filter; the dates as dd.MM.yyyy. */
fun TransactionFilter.toParams(): PaymentOrderFilterParams {
    val format = SimpleDateFormat("dd.MM.yyyy", Locale.US)
    return PaymentOrderFilterParams(
        format.format(fromDate), format.format(toDate), fromAmount, toAmount, status, channel,
        description, name, accountNumber, accountRecipient, recipientName, recipientAccount
    )
}
