/*
 * Filters drop-down items by search text and hands the result back to the adapter it was built
 * with. performFiltering builds the matching list. publishResults stores it in the adapter's
 * filteredData and searchQuery, then passes it to updateData so the visible rows are diffed to the
 * matches.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.dialog.util

import android.widget.Filter

import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.dialog.adapter.OutlineDropDownBottomSheetAdapter
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.model.OutlineDropDownSpinnerItem

class OutlineDropDownBottomSheetSearchFilter(
    private val adapter: OutlineDropDownBottomSheetAdapter,
    private val originalData: List<OutlineDropDownSpinnerItem>,
) : Filter() {

    /**
     * Set by the adapter to its full-list copy, and searched for any non-empty query.
     */
    var data = listOf<OutlineDropDownSpinnerItem>()

    override fun performFiltering(newText: CharSequence?): FilterResults {
        val query = newText.toString()

        // An empty query returns the constructor's list rather than a filtered copy, so clearing
        // the search brings back every item.
        val filteredList = if (query.isEmpty()) {
            originalData
        } else {
            ArrayList<OutlineDropDownSpinnerItem>().apply {
                for (item in data) {
                    // Matching is a case-insensitive substring test on description, code or
                    // toString; for example, "eur" matches an item with code "EUR".
                    if (item.description.contains(query, ignoreCase = true) ||
                        item.code.contains(query, ignoreCase = true) ||
                        item.toString().contains(query, ignoreCase = true)
                    ) {
                        add(item)
                    }
                }
            }
        }

        val results = FilterResults()
        results.values = filteredList
        return results
    }

    override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
        // The result list becomes the adapter's filteredData, and that same list is then diffed in
        // as the displayed data.
        adapter.filteredData = results?.values as MutableList<OutlineDropDownSpinnerItem>
        adapter.searchQuery = constraint.toString()
        adapter.updateData(adapter.filteredData)
    }
}
