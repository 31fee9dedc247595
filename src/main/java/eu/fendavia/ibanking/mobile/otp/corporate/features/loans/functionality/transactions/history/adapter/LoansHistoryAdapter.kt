/*
 * Shows loan payment history rows in a RecyclerView, one LoanHistoryItem per row taken from the
 * public items list. onBindViewHolder fills each holder's binding with the description, the day,
 * month and year split out of valueDate, a formatted balance, a 1-based row number and the
 * currency. Rows whose description is "d" show the amount with no minus sign and with the
 * LoanHistoryGreenTextStyle style. Those rows also report view type 1. A click on a row passes its
 * view and the item at the holder's current position to itemClickListener.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.transactions.history.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import eu.fendavia.iBanking.mobile.SOG.Corporate.databinding.LoanHistoryItemLayoutBinding
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.local.model.LoanHistoryItem
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.monthAbbreviation
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.reformatDate
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.formatAmount
import java.text.SimpleDateFormat
import java.util.Locale
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import storage.SecureStorage

class LoansHistoryAdapter(val itemClickListener: (View, LoanHistoryItem) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), KoinComponent {

    private val storage: SecureStorage by inject()

    /**
     * The adapter never calls a notify method itself, so code that changes this list must notify
     * the adapter afterward.
     */
    var items = mutableListOf<LoanHistoryItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)
        val binding = LoanHistoryItemLayoutBinding.inflate(inflater, parent, false)
        return LoanViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        (holder as LoanViewHolder).run {

            this.item = item

            binding.loanDescription.text = item.description

            // When valueDate is null these views are cleared.
            item.valueDate?.let {
                val formattedDate =
                    it.reformatDate(dateTimeFormat, dateFormat)

                // This assumes the result follows dateFormat: splitting "dd.MM.yyyy." on "." gives
                // day, month and year at indices 0 to 2, plus a trailing empty piece that is
                // ignored.
                binding.dateIconDay.text = formattedDate.split(".").get(0)
                binding.dateIconMonth.text = formattedDate.split(".").get(1).monthAbbreviation()
                binding.dateIconYear.text = formattedDate.split(".").get(2)
            } ?: run {
                binding.dateIconDay.text = ""
                binding.dateIconMonth.text = ""
                binding.dateIconYear.text = ""
            }
            // Only an exact "d" skips the minus sign. Any other description, including an empty
            // one, shows a negative amount.
            if (item.description == "d") {
                binding.loanPaymentAmount.text = item.balance.formatAmount()
                binding.loanPaymentAmount.setStyle("StyleableTextView.LoanHistoryGreenTextStyle")
            } else {
                binding.loanPaymentAmount.text = "-" + item.balance.formatAmount()
            }
            // The adapter position starts at 0, so the first row is numbered 1.
            binding.loanPaymentNumber.text = (position + 1).toString()
            binding.loanPaymentCurrency.text = item.currencyCode
        }
    }

    // "d" rows get their own holders, so a holder given the green style is never recycled for
    // a "-" row.
    override fun getItemViewType(position: Int): Int = if (items[position].description == "d") 1 else 0

    override fun getItemCount(): Int {

        return items.size

    }

    companion object {

        /**
         * Both formatters live in the companion, so all adapter instances share them.
         */
        val dateTimeFormat = SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US)
        val dateFormat = SimpleDateFormat("dd.MM.yyyy.", Locale.US)
    }

    inner class LoanViewHolder(val binding: LoanHistoryItemLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * This is set on each bind, but the click handler reads from items instead.
         */
        var item: LoanHistoryItem? = null

        init {
            itemView.setOnClickListener {
                // The item is looked up at click time by adapterPosition, so the click follows the
                // list as it is when tapped.
                itemClickListener.invoke(it, items[adapterPosition])
            }
        }

    }
}
