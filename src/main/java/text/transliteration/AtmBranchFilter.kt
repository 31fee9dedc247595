/*
 * An Android Filter that narrows a list of ATM and branch entries for a search adapter. It keeps
 * entries whose formatted name or city contains the query, ignoring case, checking each text both
 * as is and after diacritic replacement. performFiltering runs on a worker thread and builds the
 * list. publishResults then runs on the UI thread, hands the list and query to the adapter, and
 * redraws.
 */
package text.transliteration

import android.annotation.SuppressLint
import android.widget.Filter
import eu.fendavia.ibanking.mobile.otp.corporate.features.locations.data.remote.model.AtmBranch
import app.locations.ui.LocationSearchAdapter
import app.core2.formattedName
import text.transliteration.CroatianTransliterator.diacriticMap
import text.transliteration.CroatianTransliterator.replaceCharacters

class AtmBranchFilter(
    private val adapter: LocationSearchAdapter,
    private val branches: List<AtmBranch>
) : Filter() {

    override fun performFiltering(constraint: CharSequence?): FilterResults {
        val query = constraint.toString()
        val results = FilterResults()

        // An empty query returns the full branches list itself, not a copy.
        val filteredList = if (query.isEmpty()) {
            branches
        } else {
            val matches = mutableListOf<AtmBranch>()
            branches.forEach { atmBranch ->
                val atmBranchName = atmBranch.formattedName()

                val atmBranchNameTransliteratedSuccess =
                    atmBranchName.contains(query, ignoreCase = true)
                val atmBranchNameTransliteratedSuccessWithReplacements = replaceCharacters(
                    atmBranchName,
                    diacriticMap
                ).contains(query, ignoreCase = true)
                val cityTransliteratedSuccess =
                    atmBranch.city.toString().contains(query, ignoreCase = true)
                val cityTransliteratedSuccessWithReplacements = replaceCharacters(
                    atmBranch.city.toString(),
                    diacriticMap
                ).contains(query, ignoreCase = true)

                // Matches keep the source order. Each branch is added at most once even when
                // several checks succeed. Only the name and city are transformed, never the query.
                if (
                    atmBranchNameTransliteratedSuccess
                    || atmBranchNameTransliteratedSuccessWithReplacements
                    || cityTransliteratedSuccess
                    || cityTransliteratedSuccessWithReplacements
                ) {
                    matches.add(atmBranch)
                }

            }
            matches
        }

        results.values = filteredList
        return results
    }

    /**
     * notifyDataSetChanged redraws every row, and the annotation suppresses the lint warning about
     * that call.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
        adapter.filteredBranches = results?.values as MutableList<AtmBranch>
        adapter.query = constraint.toString()
        adapter.notifyDataSetChanged()
    }

}
