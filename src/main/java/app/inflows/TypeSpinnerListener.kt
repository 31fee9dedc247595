/*
 * Handles a pick in the type drop-down by storing the picked item's code as the fragment's special
 * mark and showing the item's label in the spinner.
 */
package app.inflows

import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.unprocessed.statistics.UnprocessedInflowsStatisticsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.dialog.OutlineDropDownSpinnerSelectedListener
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.model.OutlineDropDownSpinnerItem

class TypeSpinnerListener(
    private val fragment: UnprocessedInflowsStatisticsFragment,
    private val spinner: OutlineRoundedDropDownSpinner
) : OutlineDropDownSpinnerSelectedListener {
    override fun onSelected(item: OutlineDropDownSpinnerItem) {
        // The same pick flow as the status listener, but writing to a different fragment field, so
        // each listener must be bound to its own spinner.
        fragment.selectedSpecialMark = item.code
        spinner.setText(item.displayInfo)
    }
}
