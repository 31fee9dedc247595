/*
 * Shows a fixed list: the adapter never swaps or changes its items, so the row count is always
 * items.size and nothing is diffed.
 */
package statistics.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.statistics.model.StatisticsModel

/**
 * The statistics rows of an order or inflow: base code, invoice number, invoice year and
 * description of each entry, in list order.
 */
class StatisticsAdapter(private val items: List<StatisticsModel>) : RecyclerView.Adapter<StatisticsAdapter.StatisticsViewHolder>() {

    /**
     * Looks up the four text views once per holder, so binding only sets text. The layout must
     * hold all four ids, or the non-null properties fail at construction.
     */
    class StatisticsViewHolder(root: ViewGroup) : RecyclerView.ViewHolder(root) {
        val baseCode: TextView = root.findViewById(R.id.statistics_base_code)
        val invoiceNumber: TextView = root.findViewById(R.id.statistics_invoice_number)
        val invoiceYear: TextView = root.findViewById(R.id.statistics_invoice_year)
        val description: TextView = root.findViewById(R.id.statistics_description)
    }

    /**
     * Inflates without attaching, leaving RecyclerView to attach the row. The cast needs the
     * layout's root to be a ViewGroup.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        StatisticsViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.statistics_item, parent, false) as ViewGroup)

    override fun onBindViewHolder(holder: StatisticsViewHolder, position: Int) {
        val item = items[position]
        holder.baseCode.text = item.baseCode
        holder.invoiceNumber.text = item.invoiceNumber
        holder.invoiceYear.text = item.invoiceYear
        // The description row shows the model's transactionDescription field.
        holder.description.text = item.transactionDescription
    }

    override fun getItemCount() = items.size
}
