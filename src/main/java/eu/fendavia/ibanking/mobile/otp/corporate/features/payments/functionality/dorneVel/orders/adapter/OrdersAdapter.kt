/*
 * Binds a list of server payment orders into collapsible cards, one card per order. Each bind
 * copies the order's creditor name, value date, amount with a currency code and both account
 * numbers into the row's views. A tap on the card flips the order's own isExpanded flag and
 * rebinds that row, which shows or hides the amount group. The menu button passes the holder's
 * currently bound order to the shared click listener.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.orders.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.binding.OrderItemBinding
import app.core2.AmountFormatter

import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetCurrencyCodeCodebookResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GetServerOrdersV4Response
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.formatAccountNumber
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.parseUtcDate
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import eu.fendavia.ibanking.mobile.otp.corporate.ui.listener.setSafeOnClickListener

import listeners.ItemClickListener

import bundles.BundleUtils

/**
 * Expanded state is kept on the order objects themselves, not in the adapter, so it survives view
 * recycling.
 */
class OrdersAdapter(
    private val orders: List<GetServerOrdersV4Response>,
    private val currencies: List<GetCurrencyCodeCodebookResponse>,
    private val baseCurrency: String,
    private val clickListener: ItemClickListener<GetServerOrdersV4Response>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return OrdersViewHolder(
            OrderItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as OrdersViewHolder).apply {
            // This must be assigned before the menu button can be tapped, because the holder's
            // lateinit order is read in that click handler.
            order = orders[position]
            binding.apply {
                name.text = order.creditorName
                // A null valueDate makes the whole chain null, so the date view shows no text;
                // otherwise the parsed date is reformatted day first.
                date.text =
                    order.valueDate?.parseUtcDate("yyyy-MM-dd'T'HH:mm:ss")?.let { BundleUtils.formatDate(it, "dd.MM.yyyy.") }
                amountAndCurrencyValue.text =
                    StringBuilder().apply {
                        append("${AmountFormatter.format(order.amount)} ")
                        // The numeric debit currency code is matched against the codebook; with no
                        // match an empty string is appended, leaving a trailing space after the
                        // amount.
                        append(
                            currencies.find { it.currencyCodeNumeric == order.debitCurrencyCode }?.currencyCode
                                ?: ""
                        )
                    }.toString()
                payersAccountValue.text = formatAccountNumber(order.debitAccount)
                // The recipient account is formatted only when the base currency is exactly "RSD";
                // otherwise it is shown as received.
                recipientAccountValue.text =
                    order.creditAccount.let { if (baseCurrency == "RSD") formatAccountNumber(it) else it }
                // Toggles the expanded state of the order
                cardView.setOnClickListener {
                    // Changing the shared order and then calling notifyItemChanged reruns
                    // onBindViewHolder for this position, where the when block below applies the
                    // new state.
                    order.isExpanded = !order.isExpanded
                    notifyItemChanged(position)
                }
                when (order.isExpanded) {
                    true -> amountAndCurrencyGroup.show()
                    false -> amountAndCurrencyGroup.hide()
                }
            }
        }
    }

    override fun getItemCount() = orders.size

    inner class OrdersViewHolder(val binding: OrderItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        lateinit var order: GetServerOrdersV4Response

        init {
            // The listener is attached once per holder and reads order only at click time, so
            // after recycling it reports whichever order is bound now.
            binding.contextMenuButton.setSafeOnClickListener {
                clickListener.onOptionsClick(
                    itemView = itemView,
                    item = order
                )
            }
        }
    }
}
