package filters

import android.widget.Filter
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.list.adapter.BeneficiaryAdapter
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.UserOrderTemplate

/**
 * Filters the adapter's templates by name (case-insensitive); an empty query shows them all. The
 * query is kept as the adapter's searchQuery, which highlights it in the names.
 */
class BeneficiaryFilter(private val adapter: BeneficiaryAdapter) : Filter() {

    override fun performFiltering(sequence: CharSequence?): FilterResults {
        val query = sequence?.toString().orEmpty()
        val filtered = if (query.isEmpty()) {
            adapter.templates.toList()
        } else {
            adapter.templates.filter { it.customName.contains(query, ignoreCase = true) }
        }
        return FilterResults().apply {
            values = filtered
            count = filtered.size
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun publishResults(sequence: CharSequence?, results: FilterResults?) {
        adapter.searchQuery = sequence?.toString().orEmpty()
        adapter.submitList(results?.values as? List<UserOrderTemplate> ?: emptyList())
    }
}
