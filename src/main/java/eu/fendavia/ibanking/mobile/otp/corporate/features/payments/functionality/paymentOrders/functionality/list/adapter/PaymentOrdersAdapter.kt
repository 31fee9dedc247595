/*
 * Setting orders replaces the whole list and redraws every row. Each holder sets its click
 * listener once, in init. On every bind, the current order is stored in orderPreview, so a tap
 * reports the order the row shows now, even after the view is recycled. Binding sets every text
 * field for each row, including empty text for a missing date, so a recycled row keeps nothing
 * from its previous order. The two date formats are shared by all rows and are fixed to Locale.US.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.functionality.list.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.PaymentOrdersItemBinding
import app.core2.AmountFormatter
import app.db.config.DbCurrencyCodebook
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.response.DomesticOrder
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.isValidText
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.mapStatusCode
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.monthAbbreviation
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.reformatDate
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView
import storage.SecureStorage
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The domestic payment orders of the orders list: creditor and purpose, the order's date, the amount
 * paid out with its currency and the order's status; a tap hands the order to [orderClickListener].
 */
class PaymentOrdersAdapter(
    private val languageApi: SecureStorage,
    private val currencyCodebooks: List<DbCurrencyCodebook>,
    val orderClickListener: (DomesticOrder) -> Unit,
) : RecyclerView.Adapter<PaymentOrdersAdapter.DomesticOrderViewHolder>() {

    /** The rows shown; a new list redraws the whole list. */
    var orders: List<DomesticOrder> = emptyList()
        /**
         * notifyDataSetChanged is intended here, because any new list redraws every row.
         */
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    inner class DomesticOrderViewHolder(val binding: PaymentOrdersItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Set on each bind before the row can be tapped, so the click listener never reads it
         * uninitialized.
         */
        lateinit var orderPreview: DomesticOrder

        init {
            itemView.setOnClickListener { orderClickListener(orderPreview) }
        }
    }

    override fun getItemCount(): Int = orders.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DomesticOrderViewHolder =
        DomesticOrderViewHolder(PaymentOrdersItemBinding.inflate(LayoutInflater.from(parent.context), parent))

    override fun onBindViewHolder(holder: DomesticOrderViewHolder, position: Int) {
        val order = orders[position]
        holder.orderPreview = order
        with(holder.binding) {
            // The creditor's name, then the purpose when there is one.
            (purposeText as StyleableTextView).text = when {
                // For example, a creditor "Store" with the purpose "Rent" shows as "Store, Rent".
                // With no creditor name, only the purpose is shown, or nothing at all.
                order.creditorName.isNullOrEmpty() -> order.description.orEmpty()
                order.description.isValidText() -> "${order.creditorName}, ${order.description}"
                else -> order.creditorName
            }
            // The day the bank received the order, as day, month and year.
            order.receptionDate?.reformatDate(isoDateTimeFormat, dateFormat)?.split(".")?.takeIf { it.size > 2 }?.let { parts ->
                dayText.text = parts[0]
                (monthText as StyleableTextView).text = parts[1].monthAbbreviation()
                (yearText as StyleableTextView).text = parts[2]
            } ?: run {
                // Taken when the receive date is absent, cannot be reformatted, or splits into
                // fewer than three parts. If the reformatted text follows dateFormat, its trailing
                // dot yields a fourth, empty part, which the size check tolerates.
                dayText.text = ""
                (monthText as StyleableTextView).text = ""
                (yearText as StyleableTextView).text = ""
            }
            (amountText as StyleableTextView).text = "-" + (order.amount?.let { AmountFormatter.formatAmount(it) } ?: "")
            (currencyText as StyleableTextView).text = order.debitCurrencyCode
            (statusText as StyleableTextView).apply {
                // The label key is "status_" plus the status in lowercase. A null status produces
                // the key "status_null".
                text = languageApi.getText("PaymentOrders", "status_" + order.status?.lowercase(Locale.ROOT))
                // The style name wraps the result of mapStatusCode between
                // "StyleableTextView.PaymentOrdersStatus" and "Style". A null status puts "null"
                // in that position instead.
                setStyle("StyleableTextView.PaymentOrdersStatus" + order.status?.let { mapStatusCode(it) } + "Style")
            }
        }
    }

    companion object {
        /**
         * Locale.US keeps the parsing and the digits independent of the device's language.
         */
        private val isoDateTimeFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
        private val dateFormat = SimpleDateFormat("dd.MM.yyyy.", Locale.US)
    }
}
