/*
 * Binds latest activity entries into RecyclerView rows and reports taps through the onItemClick
 * callback. Each holder keeps the model it last bound, so its single click listener always reports
 * the row's current item. Binding fills the text fields and re-anchors the description depending
 * on whether a creditor or debtor line exists. It splits the reformatted date into three parts and
 * picks the debit or credit style from the balance sign.
 */
package app.ui.latestactivity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import eu.fendavia.iBanking.mobile.SOG.Corporate.databinding.LatestActivityItemBinding
import app.format.DateFormats
import utils.DimensionUtils
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.functionality.latestActivity.model.LatestActivityModel
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.monthAbbreviation
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.reformatDate
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show

class LatestActivityAdapter constructor(val onItemClick: (View, LatestActivityModel) -> Unit) :
    RecyclerView.Adapter<LatestActivityAdapter.LatestActivityViewHolder>() {
    /**
     * Replacing this list does not refresh the view; the code that sets it has to call a notify
     * method on the adapter.
     */
    var items: List<LatestActivityModel> = ArrayList()

    inner class LatestActivityViewHolder(
        val binding: LatestActivityItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        // Set in onBindViewHolder, which runs before a row can be shown and tapped.
        lateinit var model: LatestActivityModel

        init {
            // The listener reads model at click time, not when the listener is created, so a
            // recycled holder reports whatever item it currently shows.
            itemView.setOnClickListener { view -> onItemClick(view, model) }
        }
    }


    override fun onBindViewHolder(holder: LatestActivityViewHolder, position: Int) {
        val item = items[position]
        holder.model = item

        with(holder.binding.amountText) {
            this.text = item.description
        }
        // Re-anchor the description depending on whether the creditor/debtor line is shown
        with(holder.binding.monthText) {
            if (item.creditorDebtor.isNotEmpty()) {
                show()
                text = item.creditorDebtor
                // Both branches write topToTop and topMargin, because recycled holders would
                // otherwise keep constraints left over from a previous item.
                with(holder.binding.amountText.layoutParams as ConstraintLayout.LayoutParams) {
                    topToTop = ConstraintLayout.LayoutParams.UNSET
                    topMargin = DimensionUtils.dp(10)
                    // Assigning layoutParams back triggers a new layout pass; changing the fields
                    // alone would not.
                    holder.binding.amountText.layoutParams = this
                }
            } else {
                hide()
                with(holder.binding.amountText.layoutParams as ConstraintLayout.LayoutParams) {
                    // Without a creditor/debtor line, the description is pinned to the top of
                    // dateIconLayout with no margin.
                    topToTop = holder.binding.dateIconLayout.id
                    topMargin = 0
                    holder.binding.amountText.layoutParams = this
                }
            }
        }
        // The date is converted from dateTimeFormat to dateFormat and split on "."; fewer than
        // three parts would throw an index exception.
        with(
            item.date.reformatDate(
                DateFormats.dateTimeFormat,
                DateFormats.dateFormat
            ).split(".")
        ) {
            // Part 0 goes to currencyText, part 1 goes through monthAbbreviation into
            // descriptionText, and part 2 goes to numberText.
            holder.binding.currencyText.text = this[0]
            holder.binding.descriptionText.text = this[1].monthAbbreviation()
            holder.binding.numberText.text = this[2]
        }
        holder.binding.apply {
            /**
             * A balance containing "-" gets the debit amount style, any other the credit amount style
             */
            dayText.apply {
                text = item.balance
                // The check looks for "-" anywhere in the string, so "-1.250,00" gets the debit
                // style and "1.250,00" the credit style.
                val styles = if (item.balance.contains("-")) {
                    "StyleableTextView.AccountsHistoryDebitAmountStyle"
                } else "StyleableTextView.AccountsHistoryCreditAmountStyle"
                setStyle(styles)
            }
            yearText.text = item.currency
        }
    }

    /**
     * attachToRoot is false because RecyclerView adds the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LatestActivityViewHolder =
        LatestActivityItemBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.latest_activity_item_layout, parent, false)
        ).run {
            LatestActivityViewHolder(this)
        }

    override fun getItemCount(): Int {
        return items.size
    }
}
