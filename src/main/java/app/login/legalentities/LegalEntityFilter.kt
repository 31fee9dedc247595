/*
 * Filters a fixed list of legal entities by a case-insensitive name match. It then pushes the
 * result into the adapter through DiffUtil, so only the changed rows get update events.
 */
package app.login.legalentities

import android.widget.Filter

import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil

import eu.fendavia.ibanking.mobile.otp.corporate.ui.login.legalEntities.adapter.LegalEntitiesAdapter
import eu.fendavia.ibanking.mobile.otp.corporate.ui.login.legalEntities.model.LegalEntity

class LegalEntityFilter(
    private val adapter: LegalEntitiesAdapter,
    private val originalData: List<LegalEntity>
) : Filter() {
    var filteredData: List<LegalEntity> = emptyList()

    /**
     * Android runs this off the main thread, and publishResults then receives its output on the
     * main thread.
     */
    override fun performFiltering(sequence: CharSequence?): FilterResults {
        val query = sequence.toString()

        // An empty query returns originalData itself rather than a copy.
        val filteredList = if (query.isEmpty()) {
            originalData
        } else {
            // Entities whose name is null never match a non-empty query.
            originalData.filter { entity ->
                entity.name?.contains(query, ignoreCase = true) == true
            }
        }

        return FilterResults().apply {
            values = filteredList
        }
    }

    override fun publishResults(sequence: CharSequence?, results: FilterResults?) {
        adapter.allEntities = (results?.values as MutableList<LegalEntity>)
        // The diff must be computed against the adapter's current legalEntities before that list
        // is replaced; otherwise old and new would be the same list.
        val diff = DiffUtil.calculateDiff(LegalEntitiesAdapter
            .LegalEntityDiffCallback(adapter.legalEntities, adapter.allEntities))
        adapter.legalEntities = adapter.allEntities
        diff.dispatchUpdatesTo(AdapterListUpdateCallback(adapter))
    }
}
