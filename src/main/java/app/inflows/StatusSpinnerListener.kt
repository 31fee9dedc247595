/*
 * Handles a pick in the status drop-down by storing the picked item's code on the statistics
 * fragment and showing the item's label in the spinner.
 */
package app.inflows

import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.unprocessed.statistics.UnprocessedInflowsStatisticsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.dialog.OutlineDropDownSpinnerSelectedListener
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.model.OutlineDropDownSpinnerItem

class StatusSpinnerListener(
    private val fragment: UnprocessedInflowsStatisticsFragment,
    private val spinner: OutlineRoundedDropDownSpinner
) : OutlineDropDownSpinnerSelectedListener {
    override fun onSelected(item: OutlineDropDownSpinnerItem) {
        // Overwrites the fragment field on each pick; nothing here reloads data, so the fragment
        // must read the value later.
        fragment.selectedPaymentInstrumentCode = item.code
        // The spinner text is set by hand here, as the label does not follow the pick by itself.
        spinner.setText(item.displayInfo)
    }
}
