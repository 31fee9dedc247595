/*
 * Renders annuity plan entries as RecyclerView rows and reports taps on them. The caller sets
 * items; onBindViewHolder reads each entry and writes its number, date, amount and localized
 * repayment status into the row binding. Each view holder remembers its bound entry so the click
 * listener, set once per holder, passes the current entry to onItemClick together with the row
 * view.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.transactions.annuityPlan.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.InflowItemBinding
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.local.model.LoanAnnuityPlanItem
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.formatAmount
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.monthAbbreviation
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.reformatDate
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import storage.SecureStorage
import java.text.SimpleDateFormat
import java.util.Locale

class LoansAnnuityPlanAdapter(
    private val title: String,
    val onItemClick: (itemView: View, item: LoanAnnuityPlanItem) -> Unit
) : RecyclerView.Adapter<LoansAnnuityPlanAdapter.AnnuityPlanViewHolder>(),
    KoinComponent {

    /**
     * onBindViewHolder and getItemCount read this list directly, so the caller must notify the
     * adapter after replacing it.
     */
    var items: List<LoanAnnuityPlanItem> = ArrayList()

    companion object {
        const val viewType = 0
        // The incoming date pattern; it is held in the companion, so one parser is shared by all
        // adapter instances.
        private val dateTimeFormat = SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US)
        // The display pattern ends in a dot, so splitting its output on "." gives day, month and
        // year at indexes 0 to 2, plus an empty fourth part.
        private val dateFormat = SimpleDateFormat("dd.MM.yyyy.", Locale.US)
    }

    override fun onBindViewHolder(holder: AnnuityPlanViewHolder, position: Int) {
        // Stored on the holder so the click listener later reports the entry this row now shows.
        holder.item = items[position]
        with(holder) {
            with(items[position]) {
                // Ordinal number and description of the annuity
                binding.amountText.text = "$annuityOrderNumber / $description"
                // Date of the annuity
                annuityDate?.let {
                    // A value reformatted into the dd.MM.yyyy. pattern is split three times, once
                    // for each of the day, month and year fields.
                    val reformatted = it.reformatDate(dateTimeFormat, dateFormat)
                    binding.dayText.text = reformatted.split(".")[0]
                    binding.monthText.text = reformatted.split(".")[1].monthAbbreviation()
                    binding.yearText.text = reformatted.split(".")[2]
                } ?: run {
                    // Holders are recycled, so without this reset a row with no date would keep
                    // the previous entry's date.
                    binding.dayText.text = ""
                    binding.monthText.text = ""
                    binding.yearText.text = ""
                }
                // Payment amount
                val annuity = if (eventKind.equals("disbursement")) {
                    disbursement
                } else {
                    equalAnnuities
                }
                binding.currencyText.apply {
                    text = annuity?.formatAmount()
                }
                binding.descriptionText.text = this@LoansAnnuityPlanAdapter.title
                binding.numberText.apply {
                    // The status itself is the translation key; with no status, the "partially"
                    // text is shown.
                    text = repaymentStatus?.run {
                        languageApi.value.getText("LoansAnnuityPlan", this)
                    } ?: languageApi.value.getText("LoansAnnuityPlan", "partially")
                    // Only "paid" gets the green style; every other status, and a missing one,
                    // gets the unpaid style.
                    if (repaymentStatus.equals("paid")) {
                        setStyle("StyleableTextView.LoanAnnuityPlanStatusGreenTextStyle")
                    } else {
                        setStyle("StyleableTextView.LoanAnnuityUnpaidStatusTextStyle")
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnnuityPlanViewHolder {
        return AnnuityPlanViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.loan_annuity_plan_item_layout, parent, false).let {
                    InflowItemBinding.bind(it)
                }
        )
    }

    override fun getItemCount(): Int = items.size

    inner class AnnuityPlanViewHolder(
        val binding: InflowItemBinding
    ) : RecyclerView.ViewHolder(binding.rootLayout) {
        var item: LoanAnnuityPlanItem? = null

        init {
            // Because the entry is read when the tap happens, the listener needs no rebinding; a
            // tap before any bind does nothing.
            this.itemView.setOnClickListener {
                item?.let { likelyAccountItem ->
                    onItemClick.invoke(itemView, likelyAccountItem)
                }
            }
        }
    }

    /**
     * Resolved through Koin on the first .value access, which happens during binding.
     */
    val languageApi: Lazy<SecureStorage> = inject()
}
